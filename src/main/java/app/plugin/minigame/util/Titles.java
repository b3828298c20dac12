/*
 * A thin wrapper that reorders its arguments into Bukkit's sendTitle order: texts first, then
 * fade-in, stay and fade-out in ticks.
 */
package app.plugin.minigame.util;

import org.bukkit.entity.Player;

public class Titles {

	public void sendTitle(Player player, int fadeIn, int stay, int fadeOut, String title, String subtitle) {
		player.sendTitle(title, subtitle, fadeIn, stay, fadeOut);
	}
}
