// Stand-in for the Bukkit server API: players, so the plug-in runs without a server.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.Scoreboard;

public class Player implements Entity, CommandSender {
    private final String name;
    private final UUID id = UUID.randomUUID();
    private final List<String> messages = new ArrayList<>();
    private final List<String[]> titles = new ArrayList<>();
    private final List<byte[]> pluginMessages = new ArrayList<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private Location location;
    private boolean op;
    private int level;
    private int totalExperience;
    private boolean glowing;
    private Scoreboard scoreboard;

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public String getName() { return name; }

    public UUID getUniqueId() { return id; }

    public void sendMessage(String message) { messages.add(message); }

    public List<String> getMessages() { return messages; }

    public void setOp(boolean op) { this.op = op; }

    /**
     * Every permission follows the op flag alone here; Bukkit also grants permissions whose
     * default is true to non-ops.
     */
    public boolean hasPermission(String node) { return op; }

    public Location getLocation() { return location; }

    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }

    public World getWorld() { return location.getWorld(); }

    public PlayerInventory getInventory() { return inventory; }

    public void setLevel(int level) { this.level = level; }

    public int getLevel() { return level; }

    public void setTotalExperience(int totalExperience) { this.totalExperience = totalExperience; }

    public int getTotalExperience() { return totalExperience; }

    public void setGlowing(boolean glowing) { this.glowing = glowing; }

    public boolean isGlowing() { return glowing; }

    public Scoreboard getScoreboard() { return scoreboard; }

    public void setScoreboard(Scoreboard scoreboard) { this.scoreboard = scoreboard; }

    /**
     * The fade and stay times are ignored and only the two texts are recorded, whereas Bukkit uses
     * those times to show the title.
     */
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        titles.add(new String[]{title, subtitle});
    }

    public List<String[]> getTitles() { return titles; }

    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        if (!Bukkit.getServer().getMessenger().isOutgoingChannelRegistered(source, channel)) {
            throw new IllegalArgumentException("Channel not registered: " + channel);
        }
        pluginMessages.add(message);
    }

    public List<byte[]> getPluginMessages() { return pluginMessages; }
}
