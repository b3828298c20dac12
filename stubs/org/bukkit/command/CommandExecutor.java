// Stand-in for the Bukkit server API: command executors, so the plug-in runs without a server.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
