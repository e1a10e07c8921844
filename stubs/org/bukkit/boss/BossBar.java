// Stand-in for Bukkit's boss bar.
package org.bukkit.boss;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.entity.Player;

public class BossBar {
    private final List<Player> players = new CopyOnWriteArrayList<>();
    public final List<String> shown = new CopyOnWriteArrayList<>();
    private String title;

    public BossBar(String title) { this.title = title; }
    public void setTitle(String title) { this.title = title; }
    public List<Player> getPlayers() { return players; }
    public void addPlayer(Player player) { players.add(player); }

    public void setProgress(double progress) {
        if (progress < 0 || progress > 1) throw new IllegalArgumentException("progress " + progress);
        // Unlike Bukkit's bar, each update is also recorded in shown.
        String line = title + " " + progress + " " + players;
        shown.add(line);
        System.out.println("[bar] " + line);
    }

    public void removeAll() {
        System.out.println("[bar] taken from " + players);
        players.clear();
    }
}
