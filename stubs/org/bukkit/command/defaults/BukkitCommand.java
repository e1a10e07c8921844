// Stand-in for Bukkit's base of server commands.
package org.bukkit.command.defaults;

public abstract class BukkitCommand extends org.bukkit.command.Command {
    protected BukkitCommand(String name) { super(name); }
}
