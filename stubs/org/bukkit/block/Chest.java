// Stand-in for the Bukkit server API: chests, so the plug-in runs without a server.
package org.bukkit.block;

public interface Chest {}
