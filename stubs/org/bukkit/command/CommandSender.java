// Stand-in for Bukkit's command sender: prints and keeps what it receives.
package org.bukkit.command;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CommandSender {
    public final String name;
    public final List<String> received = new CopyOnWriteArrayList<>();
    private final boolean op;

    public CommandSender(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    protected void receive(String line) {
        System.out.println("[" + name + "] " + line);
        received.add(line);
    }

    public void sendMessage(String message) { receive(message); }
    public boolean hasPermission(String permission) { return op; }
    public String toString() { return name; }
}
