// Stand-in for the Bukkit API (no Bukkit API is served here): only what bW and the stand-in server call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Values under dotted paths, such as "timer.seconds", over nested maps.
 */
public abstract class FileConfiguration {
    protected Map<String, Object> root = new LinkedHashMap<>();

    private Object get(String path){
        Object value = root;
        for(String key : path.split("\\.")){
            if(!(value instanceof Map)){
                return null;
            }
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }

    /** A null value removes the key, or the whole section under it. */
    @SuppressWarnings("unchecked")
    public void set(String path, Object value){
        String[] keys = path.split("\\.");
        Map<String, Object> section = root;
        for(int i = 0; i < keys.length - 1; i++){
            if(!(section.get(keys[i]) instanceof Map)){
                section.put(keys[i], new LinkedHashMap<String, Object>());
            }
            section = (Map<String, Object>) section.get(keys[i]);
        }
        if(value == null){
            section.remove(keys[keys.length - 1]);
        }else{
            section.put(keys[keys.length - 1], value);
        }
    }

    public boolean isSet(String path){
        return get(path) != null;
    }

    public String getString(String path){
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    private Number getNumber(String path){
        Object value = get(path);
        return value instanceof Number ? (Number) value : 0;
    }

    public double getDouble(String path){
        return getNumber(path).doubleValue();
    }

    public int getInt(String path){
        return getNumber(path).intValue();
    }

    public long getLong(String path){
        return getNumber(path).longValue();
    }

    /** A new ArrayList each call, empty when nothing is set. */
    public List<String> getStringList(String path){
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if(value instanceof List){
            for(Object item : (List<?>) value){
                list.add(String.valueOf(item));
            }
        }
        return list;
    }

    public abstract void save(File file) throws IOException;
}
