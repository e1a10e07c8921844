// Stand-in for Bukkit's command.
package org.bukkit.command;

public abstract class Command {
    /**
     * The name is dropped, unlike Bukkit's Command, which keeps it.
     */
    protected Command(String name) {}
    public abstract boolean execute(CommandSender sender, String label, String[] args);
}
