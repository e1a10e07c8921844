// Stand-in for the plugin-annotations' @Dependency.
package org.bukkit.plugin.java.annotation.dependency;

public @interface Dependency {
    String value();
}
