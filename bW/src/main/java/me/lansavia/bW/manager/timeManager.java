/*
 * Tracks pending delayed teleports. For each queued player it keeps the request time and target
 * warp in two maps, plus a list of players, and reports when timer.seconds have passed. Entries
 * are added by addPlayer and removed by removePlayer.
 */
package me.lansavia.bW.manager;

import java.util.ArrayList;
import java.util.HashMap;

import me.lansavia.bW.Main;

import org.bukkit.entity.Player;

public class timeManager {

    HashMap<Player, Long> waiting;
    HashMap<Player, String> warps;
    public ArrayList<Player> players = new ArrayList<Player>();

    public timeManager(){
        waiting = new HashMap<>();
        warps = new HashMap<>();
    }
    public void addPlayer(Player p, String warpName){
        warps.put(p, warpName);
        waiting.put(p, System.currentTimeMillis());
        // A second request restarts the wait; the player stays in the list once.
        if(!players.contains(p)){
            players.add(p);
        }
    }
    public boolean checkPlayer(Player p){
        // Call this only for queued players, since others have no entry to unbox. With
        // timer.seconds at 3 the threshold is 3000 ms, so a request made at time t is ready once
        // now − t ≥ 3000.
        if(System.currentTimeMillis() - waiting.get(p) >= (Main.config.getLong("timer.seconds")*1000)){
            return true;
        }
        return false;
    }
    public boolean isOnCooldown(Player p){
        return players.contains(p);
    }
    public void removePlayer(Player p){
        waiting.remove(p);
        warps.remove(p);
        players.remove(p);
    }
    public int playerCount(){
        // Counts entries in waiting, which addPlayer and removePlayer keep in step with players.
        return waiting.size();
    }
    public String warpName(Player p){
        return warps.get(p);
    }
}
