// Stand-in for Bukkit's plugin base.
package org.bukkit.plugin.java;

public abstract class JavaPlugin {
    public java.io.File dataFolder;

    public void onEnable() {}
    public void onDisable() {}
    public java.io.File getDataFolder() { return dataFolder; }
}
