// Stand-in for the Bukkit API (no Bukkit API is served here): only what bW and the stand-in server call.
package org.bukkit.event.block;

import org.bukkit.entity.Player;

public class SignChangeEvent {
    private final Player player;
    private final String[] lines;

    /** The four lines written, which the handlers may change before the sign takes them. */
    public SignChangeEvent(Player player, String[] lines){
        this.player = player;
        this.lines = lines;
    }

    public Player getPlayer(){
        return player;
    }

    public String getLine(int index){
        return lines[index];
    }

    public void setLine(int index, String line){
        lines[index] = line;
    }
}
