// Stand-in for the Bukkit API (no Bukkit API is served here): only what bW and the stand-in server call.
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_BLOCK
}
