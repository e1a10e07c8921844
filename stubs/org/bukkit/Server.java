// Stand-in for a Bukkit game server: loads the plugin from plugin.yml, runs typed commands and timers.
package org.bukkit;

import java.io.*;
import java.util.*;
import java.util.concurrent.CountDownLatch;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final SimpleCommandMap commandMap = new SimpleCommandMap();
    public final BukkitScheduler scheduler = new BukkitScheduler();
    public final List<Player> players = new ArrayList<>();
    public final CommandSender console = new CommandSender("CONSOLE", true);
    public final CountDownLatch stopped = new CountDownLatch(1);
    private final JavaPlugin plugin;

    public Server(File dir, String... names) throws Exception {
        Bukkit.server = this;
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

    public synchronized void shutdown() {
        if (stopped.getCount() == 0) return;
        stopped.countDown();
        scheduler.stop();
        plugin.onDisable();
        System.out.println("Server stopped");
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), args);
        Thread console = new Thread(() -> new BufferedReader(new InputStreamReader(System.in)).lines().forEach(server::dispatch));
        console.setDaemon(true);
        console.start();
        server.stopped.await();
    }
}
