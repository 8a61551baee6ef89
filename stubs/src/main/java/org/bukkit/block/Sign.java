// Stand-in for the Bukkit API (no Bukkit API is served here): only what bW and the stand-in server call.
package org.bukkit.block;

public class Sign {
    private final String[] lines;
    private final Sign placed;

    /** The four lines of a placed sign, which this sign keeps and changes in place. */
    public Sign(String[] lines){
        this(lines, null);
    }

    private Sign(String[] lines, Sign placed){
        this.lines = lines;
        this.placed = placed;
    }

    /** A copy of the lines, as a block's state is: changes reach the placed sign only through update(). */
    public Sign snapshot(){
        return new Sign(lines.clone(), this);
    }

    public String getLine(int index){
        return lines[index];
    }

    public void setLine(int index, String line){
        lines[index] = line;
    }

    public boolean update(){
        System.arraycopy(lines, 0, placed.lines, 0, lines.length);
        return true;
    }
}
