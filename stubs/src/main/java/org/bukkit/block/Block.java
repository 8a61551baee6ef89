// Stand-in for the Bukkit API (no Bukkit API is served here): only what bW and the stand-in server call.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
    private final Material type;
    private final Sign state;

    public Block(Material type, Sign state){
        this.type = type;
        this.state = state;
    }

    public Material getType(){
        return type;
    }

    public Sign getState(){
        return state.snapshot();
    }
}
