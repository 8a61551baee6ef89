// Stand-in for the Bukkit API (no Bukkit API is served here): only what bW and the stand-in server call.
package org.bukkit.block;

public class Sign {
    private final String[] lines;

    /** The four lines, which this sign keeps and changes in place. */
    public Sign(String[] lines){
        this.lines = lines;
    }

    public String getLine(int index){
        return lines[index];
    }

    public void setLine(int index, String line){
        lines[index] = line;
    }
}
