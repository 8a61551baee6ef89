// Stand-in for the Bukkit API (no Bukkit API is served here): only what bW and the stand-in server call.
package org.bukkit;

public enum ChatColor {
    BLUE('9');

    private final char code;

    ChatColor(char code){
        this.code = code;
    }

    @Override
    public String toString(){
        return "\u00A7" + code;
    }

    /**
     * Turns the alternate character followed by a colour or format code into the section sign and
     * that code, for example "&4" into "\u00A74".
     */
    public static String translateAlternateColorCodes(char altColorChar, String text){
        char[] chars = text.toCharArray();
        for(int i = 0; i < chars.length - 1; i++){
            if(chars[i] == altColorChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRr".indexOf(chars[i + 1]) >= 0){
                chars[i] = '\u00A7';
                chars[i + 1] = Character.toLowerCase(chars[i + 1]);
            }
        }
        return new String(chars);
    }
}
