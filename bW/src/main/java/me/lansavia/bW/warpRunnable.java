/*
 * Each run walks the timeManager queue, teleports every player whose wait has passed to their
 * stored warp, and then dequeues them.
 */
package me.lansavia.bW;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Teleports each queued player whose wait has elapsed.
 */
public class warpRunnable implements Runnable{
    @Override
    public void run() {
        int x = Main.tM.players.size();
        try {
            if (x > 0) {
                // The pass repeats x times, but players removed in an earlier pass aren't seen
                // again.
                for (int i = 0; i < x; i++) {
                    if (!Main.tM.players.isEmpty()) {
                        // Iterating a copy lets removePlayer change the list without a
                        // ConcurrentModificationException.
                        for (Player p : new ArrayList<>(Main.tM.players)) {
                            if (Main.tM.checkPlayer(p)) {
                                // warpName is read before removePlayer, because removePlayer
                                // clears the stored name.
                                if (Main.pM.teleport(p, Main.tM.warpName(p))) {
                                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a[&cBW&a] &rTeleported to warp &a[&e" + Main.tM.warpName(p) + "&a]"));
                                }
                                // Removal happens even when teleport returns false, so a failed
                                // teleport isn't retried.
                                Main.tM.removePlayer(p);
                            }
                        }
                    }
                }
            }
        }catch(Exception ex){
        }
    }
}
