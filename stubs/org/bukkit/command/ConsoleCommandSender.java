// Stand-in for the Bukkit server API: the console sender, so the plug-in runs without a server.
package org.bukkit.command;

public class ConsoleCommandSender implements CommandSender {
    public void sendMessage(String message) { System.out.println("[console] " + message); }

    public boolean hasPermission(String node) { return true; }

    public String getName() { return "CONSOLE"; }
}
