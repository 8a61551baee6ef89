/*
 * Plugin entry point that builds the managers and the warp data as static fields, which the rest
 * of the plugin reads. Enabling loads warps.yml before the warp list is read from it, and
 * disabling writes the warps and the config back out.
 */
package me.lansavia.bW;

import java.io.File;

import me.lansavia.bW.commands.commands;
import me.lansavia.bW.manager.configManager;
import me.lansavia.bW.manager.playerManager;
import me.lansavia.bW.manager.warpManager;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	static Plugin p;
	public static FileConfiguration config;
	public static configManager cM;
	public static File warpsFile;
	public static FileConfiguration warps;
	public static warpManager wM;
	public static playerManager pM;
	
	public void onEnable(){		
		p=this;		
		config = p.getConfig();
		cM = new configManager();
		warpsFile = new File(this.getDataFolder() + "/warps.yml");
		wM = new warpManager();
		// playerManager receives the warp manager, so wM must be created first.
		pM = new playerManager(wM);
		warps = cM.loadConfig(warpsFile);			
		cM.saveConfig(warpsFile, warps);		
		wM.loadWarps();		
		this.getCommand("warp").setExecutor(new commands());
		getServer().getPluginManager().registerEvents(new Listener() , p);		
	}
	
	public void onDisable(){
		wM.saveWarps();
		cM.saveConfig(warpsFile, warps);
		p.saveConfig();
		p=null;
	}
	
}
