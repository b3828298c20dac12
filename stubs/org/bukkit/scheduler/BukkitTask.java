// Stand-in for the Bukkit server API: task handles, so the plug-in runs without a server.
package org.bukkit.scheduler;

public interface BukkitTask {
    int getTaskId();

    void cancel();
}
