/*
 * Runs a scheduled, visible countdown that ends in a server shutdown. The constructor fills in
 * missing config defaults, builds the boss bar and starts two timers. The first compares the
 * current time with the configured timestamps and calls start(). The second reads the enable flag
 * and end_time each second to update the bar, alert players and shut down at zero. start() and
 * stop() only change that shared state, so the timers do all the visible work.
 */
package ru.alrilin.restart;

import java.util.Arrays;
import java.util.Date;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.SoundCategory;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;

/**
 * Holds the countdown state, driven by two synchronous timers: a once-a-minute schedule check and a
 * once-a-second countdown tick.
 */
public class Restart {
    boolean enable = false;
    Main plugin = Main.getInstance();
    /**
     * Unix time in seconds at which the countdown reaches zero; it only matters while enable is
     * true.
     */
    long end_time;
    int duration;
    public BossBar bossBar;

    public Restart() {
        if (plugin.config.get("config").get("restart_duration") == null) {
            plugin.config.get("config").set("restart_duration", 300);
            plugin.config.get("config").save();
        }
        if (plugin.config.get("config").get("timestamps") == null) {
            // Timestamps are matched as unpadded hour:minute strings, so 02:00 must be written 2:0
            // and 14:05 as 14:5.
            plugin.config.get("config").set("timestamps", Arrays.asList("2:0"));
            plugin.config.get("config").save();
        }
        duration = (int) plugin.config.get("config").get("restart_duration");
        bossBar = Bukkit.createBossBar(plugin.config.get("msg").getString("restart_bossbar").replace("{time}", String.valueOf(duration)), BarColor.RED, BarStyle.SOLID);
        // First runs after 20 ticks, then every 1200 ticks, which is about one minute at 20 ticks
        // per second. start() resets the countdown even if one is already running.
        Bukkit.getScheduler().runTaskTimer(plugin, () -> {
            Date date = new Date();
            if (plugin.config.get("config").getStringList("timestamps").contains(date.getHours() + ":" + date.getMinutes())) {
                start();
            }
        }, 20, 60*20);
        Bukkit.getScheduler().runTaskTimer(plugin, () -> {
            if (enable) {
                long time = end_time - (new Date().getTime()/1000);
                bossBar.setTitle(plugin.config.get("msg").getString("restart_bossbar").replace("{time}", String.valueOf(time)));
                // Equals time / duration, so with a duration of 300 and 150 seconds left the bar
                // is half full.
                double t = (100D / duration * time) / 100D;
                // Boss bar progress must stay within [0, 1]
                bossBar.setProgress(Math.max(0D, Math.min(1D, t)));
                Bukkit.getOnlinePlayers().forEach(p -> {
                    if (!bossBar.getPlayers().contains(p)) {
                        bossBar.addPlayer(p);
                    }
                    if (time == duration) {
                        alertPlayer(p, time);
                    }
                    if (time == 60) {
                        alertPlayer(p, time);
                    }
                    // From 30 seconds down, this alert repeats on every tick, so players get one
                    // each second.
                    if (time <= 30) {
                        alertPlayer(p, time);
                    }
                    if (time <= 0) {
                        p.sendTitle(plugin.config.get("msg").getString("warning"), plugin.config.get("msg").getString("restart_now"), 0, 1000, 0);
                        enable = false;
                        shutdown();
                    }
                });
                // Shut down even when no players are online
                if (enable && time <= 0) {
                    enable = false;
                    shutdown();
                }
            } else {
                // stop() only clears the flag, and this branch takes the bar away on the next
                // tick.
                if (bossBar.getPlayers().size() > 0) {
                    bossBar.removeAll();
                }
            }
        }, 20, 20);
    }

    private void alertPlayer(Player p, long time) {
        p.sendTitle(plugin.config.get("msg").getString("warning"), plugin.config.get("msg").getString("restart_subtitle").replace("{time}", String.valueOf(time)), 0, 100, 0);
        p.sendMessage(plugin.config.get("msg").getString("restart_in").replace("{time}", String.valueOf(time)));
        p.playSound(p.getLocation(), Sound.UI_BUTTON_CLICK, SoundCategory.PLAYERS, 1f, 1f);
    }

    public void start() {
        enable = true;
        // With the extra second, a tick in the following second still reads the full duration,
        // e.g. 300, and fires the opening alert.
        end_time = (new Date().getTime()/1000) + (duration + 1);
    }

    public void stop() {
        enable = false;
    }

    public boolean getEnable() {
        return enable;
    }

    public void shutdown() {
        Bukkit.shutdown();
    }
}
