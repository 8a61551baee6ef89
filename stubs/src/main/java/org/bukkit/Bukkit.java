// Stand-in for the Bukkit API (no Bukkit API is served here): only what bW and the stand-in server call.
package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    /** The running server, set when it starts. */
    static Server server;

    public static World getWorld(String name){
        return server.world.getName().equals(name) ? server.world : null;
    }

    public static BukkitScheduler getScheduler(){
        return server.scheduler;
    }
}
