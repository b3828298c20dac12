// Stand-in for the Bukkit server API: static access to the server, so the plug-in runs without a server.
package org.bukkit;

import java.util.UUID;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
    private static Server server;

    public static Server getServer() { return server; }

    public static void setServer(Server server) { Bukkit.server = server; }

    public static BukkitScheduler getScheduler() { return server.getScheduler(); }

    public static ScoreboardManager getScoreboardManager() { return server.getScoreboardManager(); }

    public static Player getPlayer(UUID id) { return server.getPlayer(id); }

    public static World getWorld(String name) { return server.getWorld(name); }

    public static ConsoleCommandSender getConsoleSender() { return server.getConsoleSender(); }
}
