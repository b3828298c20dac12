// Stand-in for the Bukkit server API: command senders, so the plug-in runs without a server.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String node);

    String getName();
}
