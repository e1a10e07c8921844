// Stand-in for the plugin-annotations' @Plugin.
package org.bukkit.plugin.java.annotation.plugin;

public @interface Plugin {
    String name();

    String version();
}
