// Stand-in for the Bukkit API (no Bukkit API is served here): only what bW and the stand-in server call.
package org.bukkit.plugin;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
    FileConfiguration getConfig();

    void saveConfig();
}
