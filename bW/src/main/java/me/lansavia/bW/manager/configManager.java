/*
 * Thin YAML load and save helpers; a failed save prints its stack trace and returns normally, so
 * callers never see the error.
 */
package me.lansavia.bW.manager;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class configManager {
	
	public FileConfiguration loadConfig(File F){		
		return YamlConfiguration.loadConfiguration(F);
	}
	
	public void saveConfig(File f,FileConfiguration fC){
		
		try {
			fC.save(f);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
}
