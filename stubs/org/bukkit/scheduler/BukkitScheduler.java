// Stand-in for the Bukkit server API: the scheduler, so the plug-in runs without a server.
package org.bukkit.scheduler;

import java.util.*;
import org.bukkit.plugin.Plugin;

/**
 * Time passes only when runTicks is called, and each tick runs due tasks in task-id order; the
 * plugin argument is ignored and never checked, unlike Bukkit.
 */
public class BukkitScheduler {
    private final Map<Integer, Task> tasks = new TreeMap<>();
    private int nextId = 1;
    private long tick;

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(task, delay, period);
    }

    public void cancelTask(int taskId) { tasks.remove(taskId); }

    int schedule(Runnable task, long delay, long period) {
        int id = nextId++;
        tasks.put(id, new Task(task, tick + delay, period));
        return id;
    }

    public void runTicks(int ticks) {
        for (int i = 0; i < ticks; i++) {
            tick++;
            for (Map.Entry<Integer, Task> entry : new ArrayList<>(tasks.entrySet())) {
                Task task = entry.getValue();
                if (tasks.get(entry.getKey()) != task || task.due > tick) {
                    continue;
                }
                task.runnable.run();
                if (task.period <= 0) {
                    tasks.remove(entry.getKey());
                } else {
                    task.due = tick + task.period;
                }
            }
        }
    }

    private static final class Task {
        private final Runnable runnable;
        private final long period;
        private long due;

        private Task(Runnable runnable, long due, long period) {
            this.runnable = runnable;
            this.due = due;
            this.period = period;
        }
    }
}
