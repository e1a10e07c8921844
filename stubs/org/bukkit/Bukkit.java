// Stand-in for Bukkit's entry point and a game server running the plugin.
package org.bukkit;

import java.io.*;
import java.util.*;
import java.util.concurrent.CountDownLatch;

import org.bukkit.boss.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {
    private static Bukkit server;
    public final SimpleCommandMap commandMap = new SimpleCommandMap() {};
    public final BukkitScheduler scheduler = new BukkitScheduler();
    public final List<Player> players = new ArrayList<>();
    public final CommandSender console = new CommandSender("CONSOLE");
    public final CountDownLatch stopped = new CountDownLatch(1);
    private final JavaPlugin plugin;

    public Bukkit(File dir, String... names) throws Exception {
        server = this;
        for (String name : names) players.add(new Player(name));
        Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
        plugin.dataFolder = new File(dir, "plugins/" + yml.get("name"));
        plugin.onEnable();
    }

    public void dispatch(String line) {
        CommandSender sender = console;
        for (Player p : players) {
            if (line.startsWith(p.name + ": ")) {
                sender = p;
                line = line.substring(p.name.length() + 2);
            }
        }
        String[] words = line.trim().split("\\s+");
        Command command = commandMap.knownCommands.get(words[0]);
        if (command == null) sender.sendMessage("Unknown command: " + words[0]);
        else command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public static Bukkit getServer() { return server; }
    /**
     * Colour and style are ignored here, while Bukkit's createBossBar builds the bar with them.
     */
    public static BossBar createBossBar(String title, BarColor color, BarStyle style) { return new BossBar(title); }
    public static BukkitScheduler getScheduler() { return server.scheduler; }
    public static List<Player> getOnlinePlayers() { return server.players; }

    public static void shutdown() {
        server.scheduler.stop(() -> {
            server.plugin.onDisable();
            System.out.println("Server stopped");
            server.stopped.countDown();
        });
    }

    public static void main(String[] args) throws Exception {
        Bukkit server = new Bukkit(new File("."), args);
        new Thread(() -> new BufferedReader(new InputStreamReader(System.in)).lines().forEach(server::dispatch)).start();
        server.stopped.await();
        System.exit(0);
    }
}
