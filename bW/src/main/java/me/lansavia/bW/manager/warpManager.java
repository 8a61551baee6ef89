/*
 * Keeps warp names in a list and their locations in a map, mirrored into the shared warps YAML.
 * The YAML holds a warps name list plus name.x, name.y, name.z and name.w keys for each warp.
 * Every change calls saveWarps, which writes the file and then reloads from it. Permission nodes
 * live only in the YAML under name.perm and are read on every lookup.
 */
package me.lansavia.bW.manager;

import java.util.ArrayList;
import java.util.HashMap;

import me.lansavia.bW.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

public class warpManager {

	private ArrayList<String> warps;
	private HashMap<String, Location> warpL;	
	
	public warpManager(){
		warps = new ArrayList<String>();
		warpL = new HashMap<String, Location>();
	}
	
	
	
	public void loadWarps(){
		if(Main.warps.isSet("warps")){
			warps = (ArrayList<String>) Main.warps.getStringList("warps");
			for(int i=0; i<warps.size(); i++){
				String name = warps.get(i);
				warpL.put(name, lFromConfig(name));
			}
		}
	}
	
	public void saveWarps(){
		if(!warps.isEmpty()){
			for(int i=0; i<warps.size(); i++){
				String name = warps.get(i);
				Location location = warpL.get(name);
				Main.warps.set(name+".x", location.getX());
				Main.warps.set(name+".y", location.getY());
				Main.warps.set(name+".z", location.getZ());
				Main.warps.set(name+".w", location.getWorld().getName());				
			}
		}
		Main.warps.set("warps", warps);
		Main.cM.saveConfig(Main.warpsFile, Main.warps);
		// Reloading replaces the list with the one just written and rebuilds each location from
		// its saved coordinates.
		loadWarps();
	}
	
	public Location lFromHash(String name){
		return warpL.get(name);
	}
	
	private Location lFromConfig(String name){
		Double x = Main.warps.getDouble(name+".x");
		Double y = Main.warps.getDouble(name+".y");
		Double z = Main.warps.getDouble(name+".z");
		// Bukkit.getWorld gives null for a world name the server has not loaded.
		World w = Bukkit.getWorld(Main.warps.getString(name+".w"));		
		return new Location(w, x, y, z);
	}
	
	public void addWarp(String name, Location L){
		warps.add(name);
		warpL.put(name, L);
		saveWarps();
	}
	
	public void delWarp(String name){
		warps.remove(name);		
		warpL.remove(name);
		// Clearing the whole name section also drops any .perm set for that warp.
		Main.warps.set(name, null);
		saveWarps();
	}
	
	public void setPermission(String name, String perm){
		Main.warps.set(name+".perm", perm);
		saveWarps();
	}
	
	public void removePermission(String name){
		Main.warps.set(name+".perm", null);
		saveWarps();
	}
	
	public String getPerm(String warp){
		return Main.warps.getString(warp+".perm");
	}
	
	public boolean hasPerm(String warp){
		return Main.warps.isSet(warp+".perm");
	}
	
	
	public boolean check(String warp){
		return warps.contains(warp);
	}
	
	public ArrayList<String> getList(){
		// Returns the live list, not a copy.
		return warps;
	}
	
}
