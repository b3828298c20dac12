// Stand-in for the Bukkit server API: display slots, so the plug-in runs without a server.
package org.bukkit.scoreboard;

public enum DisplaySlot {
    SIDEBAR, PLAYER_LIST, BELOW_NAME
}
