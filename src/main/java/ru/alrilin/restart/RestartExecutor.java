/*
 * Handles the restart command. With no arguments it starts the countdown unless one is running.
 * stop ends the countdown, reload rebuilds the config and the countdown, and anything else prints
 * the usage lines.
 */
package ru.alrilin.restart;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;

public class RestartExecutor extends BukkitCommand {
    Main plugin = Main.getInstance();

    public RestartExecutor() {
        super("restart");
    }

    @Override
    public boolean execute(CommandSender commandSender, String label, String[] args) {
        // Checked first, so a sender without the permission can do nothing, not even see the usage
        // lines.
        if (!commandSender.hasPermission("sample.restart.op")) {
            commandSender.sendMessage(plugin.config.get("msg").getString("no_permission"));
            return true;
        }
        if (args.length == 0) {
            // Start restart
            if (plugin.restart.getEnable()) {
                commandSender.sendMessage(plugin.config.get("msg").getString("already_restart"));
            } else {
                plugin.restart.start();
            }
            return true;
        }
        if (args.length == 1) {
            if (args[0].equalsIgnoreCase("stop")) {
                commandSender.sendMessage(plugin.config.get("msg").getString("stop"));
                plugin.restart.stop();
                return true;
            }
            if (args[0].equalsIgnoreCase("reload")) {
                commandSender.sendMessage(plugin.config.get("msg").getString("reload"));
                // Cancels both countdown timers. Without this, the old timers would keep running
                // beside the two that load() adds.
                Bukkit.getScheduler().cancelTasks(plugin);
                plugin.restart.bossBar.removeAll();
                plugin.load();
                return true;
            }
        }
        // Reached for more than one argument and for any unknown single argument.
        commandSender.sendMessage("/restart");
        commandSender.sendMessage("/restart stop");
        commandSender.sendMessage("/restart reload");

        return true;
    }
}
