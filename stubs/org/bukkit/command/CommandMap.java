// Stand-in for Bukkit's command map.
package org.bukkit.command;

public interface CommandMap {
}
