/*
 * Handles three player events for warp signs and delayed teleports. A player with bw.sign who
 * places a sign with "[Warp]" on its first line gets it restyled. Right-clicking such a sign reads
 * the lowercased warp name from line two, then either teleports at once (bw.nocooldown) or queues
 * the player in Main.tM. Any move event for a queued player drops that request. Warp lookup,
 * permission checks and teleports all go through the static managers on Main.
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
import org.bukkit.event.player.PlayerMoveEvent;

public class Listener implements org.bukkit.event.Listener{
    @EventHandler
    public void onInteract(PlayerInteractEvent evt){
        Player p = evt.getPlayer();

        // The action is tested first, so getClickedBlock is only read for block clicks, where it
        // is set.
        if(evt.getAction() == Action.RIGHT_CLICK_BLOCK && (evt.getClickedBlock().getType() == Material.SIGN || evt.getClickedBlock().getType() == Material.SIGN_POST || evt.getClickedBlock().getType() == Material.WALL_SIGN)){
            Sign s = ((Sign) evt.getClickedBlock().getState());
            // Matches the colored header written by onSign, so plain "[Warp]" text left on a sign
            // placed without bw.sign does not trigger a warp.
            if(s.getLine(0).contains(ChatColor.translateAlternateColorCodes('&', "&4[&eWarp&4]"))) {
                // substring(2) drops the two-character color code that onSign puts in front of the
                // name, so "§9Spawn" becomes "spawn" after lowercasing.
                String warp = s.getLine(1).substring(2).toLowerCase();
                if (Main.wM.check(warp)) {
                    if(Main.pM.hasPerm(p, warp)) {
                        if(p.hasPermission("bw.nocooldown")){
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a[&cBW&a] &rTeleported to warp &a[&e" + warp + "&a]"));
                            Main.pM.teleport(p, warp);
                        }else {
                            Main.tM.addPlayer(p, warp);
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a[&cBW&a] &rYou will be teleported to warp &a[&e" + warp + "&a] &rin &e" + Main.config.getInt("timer.seconds") + "&r seconds."));

                        }
                    }else{
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a[&cBW&a] &4You do not have permission to do that."));
                    }
                } else {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a[&cBW&a] &4This warp does not exists!"));
                    // Marks the sign's last line so players can see the warp is gone; update()
                    // writes the changed state back to the block.
                    s.setLine(3, ChatColor.translateAlternateColorCodes('&', "&cINVALID"));
                    s.update();
                }
            }
        }
    }
    @EventHandler
    public void onSign(SignChangeEvent evt){
        Player p = evt.getPlayer();

        if(p.hasPermission("bw.sign")) {
            // Only the first line is checked, and contains lets extra text around "[Warp]"
            // through; lines three and four are then cleared.
            if (evt.getLine(0).contains("[Warp]")) {
                evt.setLine(0, ChatColor.translateAlternateColorCodes('&', "&4[&eWarp&4]"));
                evt.setLine(1, ChatColor.BLUE + evt.getLine(1));
                evt.setLine(2, "");
                evt.setLine(3, "");
            }
        }
    }
    @EventHandler
    public void onMove(PlayerMoveEvent e){
        // The request is dropped on any move event while the player is queued, so the player must
        // stay still for the whole timer.
        if(Main.tM.isOnCooldown(e.getPlayer())){
            Main.tM.removePlayer(e.getPlayer());
            e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', "&a[&cBW&a] &4Your teleport request has been canceled."));
        }
    }
}
