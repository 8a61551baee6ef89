/*
 * Turns player-written signs into warp signs and teleports players who right-click them. onSign
 * marks a sign whose first line contains [Warp] with a colored tag and a blue name line.
 * onInteract looks for that tag, reads the name back, and sends the player through the shared warp
 * and player managers.
 */
package me.lansavia.bW;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class Listener implements org.bukkit.event.Listener{
	
	
	@EventHandler
	public void onInteract( PlayerInteractEvent evt){
		Player p = evt.getPlayer();
		if(evt.getAction() == Action.RIGHT_CLICK_BLOCK ){				
			if(evt.getClickedBlock().getType()==Material.SIGN ||
					evt.getClickedBlock().getType()==Material.SIGN_POST || 
					evt.getClickedBlock().getType()==Material.WALL_SIGN){

				Sign s = (Sign) evt.getClickedBlock().getState();
				
				// Only the colored tag written by onSign matches, so a sign that still reads plain
				// [Warp] does nothing.
				if(s.getLine(0).contains(ChatColor.translateAlternateColorCodes('&', "&4[&eWarp&4]"))){
					// skip the color code prepended when the sign was created
					String warp = s.getLine(1).substring(2).toLowerCase();
					if(Main.wM.check(warp)){									
						if(Main.wM.hasPerm(warp)){												
							// A player without the warp's permission gets no message and is not
							// moved.
							if(p.hasPermission(Main.wM.getPerm(warp))){
								Main.pM.teleport(p, warp);
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a[&cBW&a] &rTeleported to warp &a[&e" + warp + "&a]"));
							}							
						}else{
							Main.pM.teleport(p, warp);
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a[&cBW&a] &rTeleported to warp &a[&e" + warp + "&a]"));
						}		
					}else{
						// An unknown name marks the sign's last line as INVALID, and update()
						// writes the change back to the block so it shows.
						s.setLine(3, ChatColor.translateAlternateColorCodes('&', "&cINVALID"));
						s.update();
					}
				}
			}
		}
	}
	@EventHandler
	public void onSign(SignChangeEvent evt){
		Player p = evt.getPlayer();		
		if(p.hasPermission("bw.sign")){
		  if(evt.getLine(0).contains("[Warp]")){
		    evt.setLine(0,ChatColor.translateAlternateColorCodes('&', "&4[&eWarp&4]"));
		    // The blue prefix is two characters long, which is exactly what the click handler
		    // strips off again.
		    evt.setLine(1, ChatColor.BLUE + evt.getLine(1));
		    evt.setLine(2, "");
		    evt.setLine(3, "");
		  }
		}
	}

}
