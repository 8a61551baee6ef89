// Stand-in for the Bukkit API (no Bukkit API is served here): only what bW and the stand-in server call.
package org.bukkit;

public enum Material {
    SIGN, SIGN_POST, WALL_SIGN
}
