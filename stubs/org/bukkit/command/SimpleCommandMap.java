// Stand-in for Bukkit's command map.
package org.bukkit.command;

public class SimpleCommandMap implements CommandMap {
    public final java.util.Map<String, Command> knownCommands = new java.util.HashMap<>();
}
