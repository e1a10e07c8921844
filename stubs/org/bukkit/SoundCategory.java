// Stand-in for Bukkit's sound categories.
package org.bukkit;

public enum SoundCategory { PLAYERS }
