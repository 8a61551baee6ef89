/*
 * Plugin entry point that puts the managers into static fields shared by the listener and command
 * classes, loads warps.yml, registers the warp command and the events, and starts a repeating
 * task. The other classes read these statics, so they only work after onEnable has run.
 */
package me.lansavia.bW;

import java.io.File;

import me.lansavia.bW.commands.commands;
import me.lansavia.bW.manager.configManager;
import me.lansavia.bW.manager.playerManager;
import me.lansavia.bW.manager.timeManager;
import me.lansavia.bW.manager.warpManager;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{

    static Plugin p;
    public static FileConfiguration config;
    public static configManager cM;
    public static timeManager tM;
    public static File warpsFile;
    public static FileConfiguration warps;
    public static warpManager wM;
    public static playerManager pM;

    @Override
    public void onEnable(){
                p = this;

        // The default is written before config is captured, so every reader of timer.seconds sees
        // 3 when it is unset.
        if(!p.getConfig().isSet("timer.seconds")) {
            p.getConfig().set("timer.seconds", 3);
        }

        config = p.getConfig();
        cM = new configManager();
        tM = new timeManager();
        warpsFile = new File(getDataFolder() + "/warps.yml");
        wM = new warpManager();
        // pM is given the same warpManager instance held in wM.
        pM = new playerManager(wM);

        // warpsFile must be set before this call, and warps is assigned before wM.loadWarps runs.
        warps = cM.loadConfig(warpsFile);
        cM.saveConfig(warpsFile, warps);
        wM.loadWarps();

        getCommand("warp").setExecutor(new commands());
        getServer().getPluginManager().registerEvents(new Listener(), p);

        // Runs warpRunnable on the main thread every 5 ticks, starting after 5 ticks.
        Bukkit.getScheduler().scheduleSyncRepeatingTask(p, new warpRunnable(), 5, 5);
    }

    @Override
    public void onDisable(){
        // Warps are handed back before warps.yml is written, and the main config is saved last.
        wM.saveWarps();
        cM.saveConfig(warpsFile, warps);
        p.saveConfig();
        p = null;
    }
}
