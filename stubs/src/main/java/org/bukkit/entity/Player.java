// Stand-in for the Bukkit API (no Bukkit API is served here): only what bW and the stand-in server call.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final Server server;
    private final String name;
    private final Collection<String> permissions;
    private Location location;

    public Player(Server server, String name, Location location, Collection<String> permissions){
        this.server = server;
        this.name = name;
        this.location = location;
        this.permissions = new ArrayList<>(permissions);
    }

    @Override
    public void sendMessage(String message){
        server.tell(name, message);
    }

    public boolean hasPermission(String permission){
        return permissions.contains(permission);
    }

    public Location getLocation(){
        return location;
    }

    public void teleport(Location to){
        location = to;
        server.print(name + " teleported to " + to);
    }

    /** The player walks there, after the server has fired the PlayerMoveEvent. */
    public void walk(Location to){
        location = to;
    }
}
