// Stand-in for the Bukkit server API: item meta, so the plug-in runs without a server.
package org.bukkit.inventory.meta;

public class ItemMeta {}
