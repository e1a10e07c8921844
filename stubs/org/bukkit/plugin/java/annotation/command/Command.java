// Stand-in for the plugin-annotations' @Command.
package org.bukkit.plugin.java.annotation.command;

public @interface Command {
    String name();

    String desc();
}
