// Stand-in for Bukkit's player.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    public Player(String name) { super(name); }
    public Location getLocation() { return new Location(); }
    /**
     * Fade times are ignored here, while Bukkit uses them when showing the title.
     */
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) { receive("title " + title + " / " + subtitle); }
    public void playSound(Location location, Sound sound, SoundCategory category, float volume, float pitch) { receive("sound " + sound); }
}
