/*
 * Starts the restart plugin. It stores the running instance, builds the config loader and the
 * countdown, then uses reflection on the server's command map to put its own executor under the
 * name restart, replacing any command already there. Order matters, since the countdown's
 * constructor reads both the instance and its config.
 */
package ru.alrilin.restart;

import java.lang.reflect.Field;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandMap;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.annotation.command.Command;
import org.bukkit.plugin.java.annotation.command.Commands;
import org.bukkit.plugin.java.annotation.dependency.Dependency;
import org.bukkit.plugin.java.annotation.dependency.DependsOn;
import org.bukkit.plugin.java.annotation.plugin.Plugin;
import org.bukkit.plugin.java.annotation.plugin.author.Author;

import ru.alrilin.api.config.ConfigLoader;

@Plugin(name = "sample-Restart", version = "1.0.0")
@Author("sample")
@DependsOn(@Dependency("sample-API"))
@Commands(@Command(name = "restart", desc = "Restart server"))
public class Main extends JavaPlugin {
    private static Main instance;
    public ConfigLoader config;
    public Restart restart;

    @Override
    public void onEnable() {
        // Must come before load(), because Restart and RestartExecutor read Main.getInstance()
        // when they are built.
        instance = this;
        load();
        CommandMap cmap = null;
        Map<String, org.bukkit.command.Command> map = null;
        try {
            Field f = Bukkit.getServer().getClass().getDeclaredField("commandMap");
            f.setAccessible(true);
            cmap = (CommandMap) f.get(Bukkit.getServer());
            f.setAccessible(false);
            Field f2 = org.bukkit.command.SimpleCommandMap.class.getDeclaredField("knownCommands");
            f2.setAccessible(true);
            map = (Map<String, org.bukkit.command.Command>) f2.get(cmap);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // If either reflective lookup failed, the stack trace is printed and the command stays
        // unregistered, while the countdown timers still run.
        if (map == null) return;
        map.remove("restart");
        map.put("restart", new RestartExecutor());
    }

    @Override
    public void onDisable() {
        restart.bossBar.removeAll();
    }

    public void load() {
        config = new ConfigLoader(this);
        // Reload calls this again, so each call makes a fresh loader and a fresh countdown with
        // its own timers.
        restart = new Restart();
        restart.stop();
    }

    public static Main getInstance() {
        return instance;
    }
}
