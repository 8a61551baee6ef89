// Stand-in for the Bukkit API (no Bukkit API is served here): only what bW and the stand-in server call.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin implements Plugin {
    private Server server;
    private File dataFolder;
    private FileConfiguration config;
    private final Map<String, Command> commands = new HashMap<>();

    public void onEnable(){
    }

    public void onDisable(){
    }

    /** Read from config.yml in the data folder at the first call. */
    @Override
    public FileConfiguration getConfig(){
        if(config == null){
            config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        }
        return config;
    }

    @Override
    public void saveConfig(){
        try{
            getConfig().save(new File(dataFolder, "config.yml"));
        }catch(IOException e){
            e.printStackTrace();
        }
    }

    public File getDataFolder(){
        return dataFolder;
    }

    public Command getCommand(String name){
        return commands.get(name);
    }

    public Server getServer(){
        return server;
    }

    /**
     * Makes the plug-in that the loader's plugin.yml names, with the data folder plugins/<name> and
     * the commands it lists.
     */
    @SuppressWarnings("unchecked")
    public static JavaPlugin load(Server server, ClassLoader loader, File pluginsFolder) throws Exception {
        Map<String, Object> description;
        try(InputStream in = loader.getResourceAsStream("plugin.yml")){
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
        plugin.server = server;
        plugin.dataFolder = new File(pluginsFolder, (String) description.get("name"));
        Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.get("commands");
        if(commands != null){
            for(Map.Entry<String, Map<String, Object>> command : commands.entrySet()){
                plugin.commands.put(command.getKey(), new Command((String) command.getValue().get("usage")));
            }
        }
        return plugin;
    }
}
