/*
 * Handles /warp for players only and branches on the argument count. No arguments or more than
 * three shows help. One argument lists warps or starts a warp, two set or delete a warp, and three
 * set a warp's permission. Warp data goes through Main.wM, and permission checks and teleports go
 * through Main.pM. Delayed teleports are queued in Main.tM, as they are for warp signs. Managing
 * warps needs bw.manage, while using a warp needs that warp's own permission if it has one. Names
 * are lowercased before use.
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
    @Override
    public boolean onCommand(CommandSender s, Command command, String label, String[] args) {
        warpManager wM = Main.wM;

        // Console and other non-player senders only get a hint.
        if(s instanceof Player) {
            Player p = (Player) s;
            if(args.length == 0 || args.length > 3){
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a[&cBasicWarp&a]&r\n&e/warp list&2 = List all avaliable warps.\n&e/warp set &e{&aname&e}&2 = Creates a warp with the given name.\n&e/warp delete &e{&aname&e}&2 = Deletes the given warp.\n&e/warp perm &e{&aname&e} &e{&apermission&e}&2 = Defines the required permission to use the given warp."));
            }else if(args.length == 1){
                String arg0 = args[0].toLowerCase();
                // "list" is tested before any warp lookup, so that word always lists.
                if(arg0.equalsIgnoreCase("list")){
                    // Filtering works on this copy rather than on what getList returned.
                    ArrayList<String> available = new ArrayList<>();
                    available.addAll(wM.getList());
                    String warp;

                    for(int i=0; i<available.size(); i++){
                        warp = available.get(i);

                        // Warps with no permission set stay in the list for everyone.
                        if(wM.hasPerm(warp)){
                            if(!p.hasPermission(wM.getPerm(warp))){
                                available.remove(i);
                                // Stepping back after a removal keeps the next warp from being
                                // skipped. For [a, b, c] with b hidden, removing b at i = 1 moves
                                // c to index 1; i drops to 0 and the loop's increment checks index
                                // 1 again.
                                i--;
                            }
                        }
                    }
                    // ArrayList.toString prints the names in the form "[a, b]".
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a[&cBW&a] &rAvaliable warps: &e" + available.toString()));
                }else {
                    if (wM.check(arg0)) {
                        // Same flow as right-clicking a warp sign: bw.nocooldown teleports at
                        // once, and anyone else is queued for timer.seconds.
                        if(Main.pM.hasPerm(p, arg0)) {
                            if(p.hasPermission("bw.nocooldown")){
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a[&cBW&a] &rTeleported to warp &a[&e" + arg0 + "&a]"));
                                Main.pM.teleport(p, arg0);
                            }else {
                                Main.tM.addPlayer(p, arg0);
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a[&cBW&a] &rYou will be teleported to warp &a[&e" + arg0 + "&a] &rin &e" + Main.config.getInt("timer.seconds") + "&r seconds."));
                            }
                        }else{
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a[&cBW&a] &4You do not have permission to do that."));
                        }
                    } else {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a[&cBW&a] &4This warp does not exists!"));
                    }
                }
            }else if(args.length == 2){
                if(p.hasPermission("bw.manage")) {
                    String arg1 = args[1].toLowerCase();
                    // set and delete are tested separately, so any other first word with two
                    // arguments gets no reply.
                    if (args[0].equalsIgnoreCase("set")){
                        if (wM.check(arg1)) {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a[&cBW&a] &4This warp already exists!"));
                        } else {
                            // The warp is created at the player's current location.
                            wM.addWarp(arg1, p.getLocation());
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a[&cBW&a] &rWarp &a[&e" + arg1 + "&a]&r has been created."));
                        }
                    }
                    if(args[0].equalsIgnoreCase("delete")){
                        if (!wM.check(arg1)){
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a[&cBW&a] &rThis warp does not exists!"));
                        }else{
                            wM.delWarp(arg1);
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a[&cBW&a] &rWarp &a[&e" + arg1 + "&a]&r has been deleted."));
                        }
                    }
                }else{
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a[&cBW&a] &4You do not have permission to do that."));
                }
            }else if(args.length == 3){
                if(p.hasPermission("bw.manage")) {
                    String arg1 = args[1].toLowerCase();
                    String arg2 = args[2].toLowerCase();
                    // The lowercased permission is passed on without a wM.check on the name, and a
                    // first word other than perm gets no reply.
                    if (args[0].equalsIgnoreCase("perm")) {
                        wM.setPermission(arg1, arg2);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a[&cBW&a] &4The warp &a[&e" + arg1 + "&a] &4requires the following permission to be used: &e" + arg2));
                    }
                }else{
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a[&cBW&a] &4You do not have permission to do that."));
                }
            }
        }else{
            s.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a[&cBW&a] &rPlease try this command ingame"));
        }
        // Returning true in every case means Bukkit never prints the command's usage text.
        return true;
    }
}
