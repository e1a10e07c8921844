// Stand-in for Bukkit's command sender; only the console has permissions.
package org.bukkit.command;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CommandSender {
    public final String name;
    public final List<String> received = new CopyOnWriteArrayList<>();

    public CommandSender(String name) { this.name = name; }

    protected void receive(String line) {
        System.out.println("[" + name + "] " + line);
        received.add(line);
    }

    public void sendMessage(String message) { receive(message); }
    /**
     * Ignores the permission: players get none and others get all, while Bukkit checks the
     * sender's actual permissions.
     */
    public boolean hasPermission(String permission) { return !(this instanceof org.bukkit.entity.Player); }
    public String toString() { return name; }
}
