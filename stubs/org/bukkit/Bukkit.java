// Stand-in for Bukkit's static entry point: hands on to the running stand-in Server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.boss.*;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    static Server server;

    public static Server getServer() { return server; }
    public static BossBar createBossBar(String title, BarColor color, BarStyle style) { return new BossBar(title); }
    public static BukkitScheduler getScheduler() { return server.scheduler; }
    public static Collection<Player> getOnlinePlayers() { return server.players; }
    public static void shutdown() { server.shutdown(); }
}
