// Stand-in for the Bukkit server API: commands, so the plug-in runs without a server.
package org.bukkit.command;

public class Command {
}
