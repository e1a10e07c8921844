// Stand-in for Bukkit's scheduler: plugin tasks on real timers, 1 tick = 50 ms.
package org.bukkit.scheduler;

import java.util.*;
import java.util.concurrent.*;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final ScheduledExecutorService timers = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r);
        t.setDaemon(true);
        return t;
    });
    private final Map<JavaPlugin, List<Future<?>>> tasks = new ConcurrentHashMap<>();

    public void runTaskTimerAsynchronously(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.computeIfAbsent(plugin, p -> new CopyOnWriteArrayList<>()).add(timers.scheduleAtFixedRate(() -> {
            try {
                task.run();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }, delay * 50, period * 50, TimeUnit.MILLISECONDS));
    }

    public void cancelTasks(JavaPlugin plugin) { tasks.getOrDefault(plugin, new ArrayList<>()).forEach(f -> f.cancel(false)); }
    public void stop() { timers.shutdownNow(); }
}
