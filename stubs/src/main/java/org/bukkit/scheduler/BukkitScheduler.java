// Stand-in for the Bukkit API (no Bukkit API is served here): only what bW and the stand-in server call.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private static class Task {
        final Runnable runnable;
        final long period;
        long next;

        Task(Runnable runnable, long next, long period){
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }

    private final List<Task> tasks = new ArrayList<>();
    private long ticks;

    /** Runs the task after delay ticks, then every period ticks; the server ticks 20 times a second. */
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period){
        tasks.add(new Task(task, ticks + delay, period));
        return tasks.size();
    }

    public void tick(){
        ticks++;
        for(Task task : new ArrayList<>(tasks)){
            if(task.next <= ticks){
                task.next = ticks + task.period;
                task.runnable.run();
            }
        }
    }
}
