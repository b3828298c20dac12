// Stand-in for the Bukkit server API: entities, so the plug-in runs without a server.
package org.bukkit.entity;

public interface Entity {}
