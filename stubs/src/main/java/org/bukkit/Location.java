// Stand-in for the Bukkit API (no Bukkit API is served here): only what bW and the stand-in server call.
package org.bukkit;

public class Location {
    private final World world;
    private final double x, y, z;

    public Location(World world, double x, double y, double z){
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld(){
        return world;
    }

    public double getX(){
        return x;
    }

    public double getY(){
        return y;
    }

    public double getZ(){
        return z;
    }

    @Override
    public String toString(){
        return (world == null ? "no world" : world.getName()) + " " + x + " " + y + " " + z;
    }
}
