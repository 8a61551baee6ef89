/*
 * Moves a player to a stored warp location, refusing and returning false only when the warp names
 * a permission the player lacks.
 */
package me.lansavia.bW.manager;

import org.bukkit.entity.Player;

public class playerManager {
	

	private warpManager wM;
	
	public playerManager(warpManager w){
		wM=w;
	}
	
	
	public boolean teleport(Player p,String warp){
		if(wM.hasPerm(warp)){
			if(p.hasPermission(wM.getPerm(warp))){
				p.teleport(wM.lFromHash(warp));
				return true;
			}
			return false;
		}else{
			p.teleport(wM.lFromHash(warp));
			return true;
		}
	}
	

}
