/*
 * Answers whether a player may use a warp and teleports them there, using the warp data in the
 * warpManager passed to the constructor.
 */
package me.lansavia.bW.manager;

import org.bukkit.entity.Player;

public class playerManager {
    private warpManager wM;
    public playerManager(warpManager w){
        wM = w;
    }
    public boolean hasPerm(Player p, String warp){
        // A warp with no permission set is open to everyone; otherwise the player must hold that
        // permission.
        if(wM.hasPerm(warp)){
            if(p.hasPermission(wM.getPerm(warp))){
                return true;
            }
            return false;
        }
        return true;
    }

    public boolean teleport(Player p, String warp){
        // Permission is checked again here, so callers get false and no teleport when it is
        // missing.
        if(hasPerm(p, warp)){
            p.teleport(wM.lFromHash(warp));
            return true;
        }
        return false;
    }
}
