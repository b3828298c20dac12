// Stand-in for the Bukkit server API: scheduled runnables, so the plug-in runs without a server.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * The plugin argument is ignored, and scheduling twice or cancelling before scheduling does not
 * throw as in Bukkit.
 */
public abstract class BukkitRunnable implements Runnable {
    private int taskId = -1;

    public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        taskId = Bukkit.getScheduler().schedule(this, delay, period);
        return handle();
    }

    public BukkitTask runTaskLater(Plugin plugin, long delay) {
        taskId = Bukkit.getScheduler().schedule(this, delay, 0);
        return handle();
    }

    public void cancel() { Bukkit.getScheduler().cancelTask(taskId); }

    public int getTaskId() { return taskId; }

    private BukkitTask handle() {
        int id = taskId;
        return new BukkitTask() {
            public int getTaskId() { return id; }

            public void cancel() { Bukkit.getScheduler().cancelTask(id); }
        };
    }
}
