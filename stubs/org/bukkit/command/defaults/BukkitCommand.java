// Stand-in for Bukkit's server command base.
package org.bukkit.command.defaults;

public abstract class BukkitCommand extends org.bukkit.command.Command {
    protected BukkitCommand(String name) { super(name); }
}
