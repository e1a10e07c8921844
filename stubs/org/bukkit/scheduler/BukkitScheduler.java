// Stand-in for Bukkit's scheduler: real timers, 1 tick = 50 ms.
package org.bukkit.scheduler;

import java.util.*;
import java.util.concurrent.*;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final ScheduledExecutorService timers = Executors.newSingleThreadScheduledExecutor();
    private final List<Future<?>> tasks = new CopyOnWriteArrayList<>();

    public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.add(timers.scheduleAtFixedRate(() -> {
            try {
                task.run();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }, delay * 50, period * 50, TimeUnit.MILLISECONDS));
    }

    /**
     * Cancels every task whatever the plugin, while Bukkit cancels only that plugin's tasks.
     */
    public void cancelTasks(JavaPlugin plugin) { tasks.forEach(f -> f.cancel(false)); }

    public synchronized void stop(Runnable last) {
        if (timers.isShutdown()) return;
        timers.execute(last);
        timers.shutdown();
    }
}
