/*
 * Handles /warp for players. One argument either lists the warps the player may use or teleports
 * them to a named warp; two arguments create or delete a warp; three set a warp's permission node.
 * The managing forms need bw.manage, and no arguments or more than three show the help text.
 * Senders that are not players are turned away. Names are lower-cased before lookup, which matches
 * how they are stored.
 */
package me.lansavia.bW.commands;

import java.util.ArrayList;

import me.lansavia.bW.Main;
import me.lansavia.bW.manager.warpManager;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class commands implements CommandExecutor {

	/**
	 * This always returns true, so Bukkit sends no usage text after the plug-in's own messages.
	 */
	public boolean onCommand(CommandSender s, Command command, String label,	String[] args) {
		warpManager wM = Main.wM;
		if(s instanceof Player){
			Player p = (Player)s;
			if(args.length!=0 && args.length<=3){
				if(args.length==1){
					String arg0 = args[0].toLowerCase();
					if(arg0.equalsIgnoreCase("list")){	
						// The filtering works on a copy, so the list held by the warp manager is
						// left untouched.
						ArrayList<String> available = new ArrayList<String>();
						available.addAll(wM.getList());						
						for(int i=0;i<available.size();i++){
							String warp = available.get(i);
							if(wM.hasPerm(warp)){
								if(!p.hasPermission(wM.getPerm(warp))){
									available.remove(i);
									// Stepping back keeps the next name from being skipped. With
									// [a, b, c] and b restricted, b is removed at i=1, i drops to
									// 0, and the loop's i++ then checks c at index 1.
									i--;
								}
							}
						}						
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a[&cBW&a] &rAvaliable warps: &e" + available.toString()));
						return true;
					}else if(wM.check(arg0)){
						// teleport returns false only when the warp requires a permission the
						// player lacks.
						if(Main.pM.teleport(p, arg0)){
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a[&cBW&a] &rTeleported to warp &a[&e"+arg0+"&a]"));
						}else{
							p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&a[&cBW&a] &4You do not have permission to do that."));
						}
					}else{
							p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&a[&cBW&a] &4This warp does not exists!"));
					}
				}else if(args.length==2){
					// Without bw.manage the player is refused even for a subcommand that is not
					// recognized.
					if(p.hasPermission("bw.manage")){
						String arg1 = args[1].toLowerCase();
						if(args[0].equalsIgnoreCase("set")){
							if(wM.check(arg1)){
								p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&a[&cBW&a] &4This warp already exists!"));
							}else{														
								wM.addWarp(arg1, p.getLocation());								
								p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&a[&cBW&a] &rWarp &a[&e"+arg1+"&a]&r has been created."));
							}
						}if(args[0].equalsIgnoreCase("delete")){
							if(!wM.check(arg1)){
								p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&a[&cBW&a] &rThis warp does not exists!"));
							}else{														
								wM.delWarp(arg1);								
								p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&a[&cBW&a] &rWarp &a[&e"+arg1+"&a]&r has been deleted."));
							}
						}
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&a[&cBW&a] &4You do not have permission to do that."));
					}
				}else if(args.length==3){
					if(p.hasPermission("bw.manage")){
						String arg1 = args[1].toLowerCase();
						String arg2 = args[2].toLowerCase();
						if(args[0].equalsIgnoreCase("perm")){
							// Both the warp name and the permission node are stored lower-cased.
							wM.setPermission(arg1, arg2);
							p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&a[&cBW&a] &4The warp &a[&e"+arg1+"&a] &4requires the following permission to be used: &e"+arg2));
						}
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&a[&cBW&a] &4You do not have permission to do that."));
					}
				}
			}else{			
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',
				"&a[&cBasicWarp&a]&r\n" +
				"&e/warp list&2 = List all avaliable warps.\n" +
				"&e/warp set &e{&aname&e}&2 = Creates a warp with the given name.\n" +
				"&e/warp delete &e{&aname&e}&2 = Deletes the given warp.\n" +
				"&e/warp perm &e{&aname&e} &e{&apermission&e}&2 = Defines the required permission to use the given warp."));
			}
		}else{
			// Any sender that is not a Player, such as the console, only gets this notice.
			s.sendMessage(ChatColor.translateAlternateColorCodes('&',"&a[&cBW&a] &rPlease try this command ingame"));
		}
		return true;
	}

}
