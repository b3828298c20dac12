/*
 * Keeps one sidebar per player in a single shared instance, keyed by UUID, and fills it from the
 * arena the player is in. showScoreboard creates, stores, fills and then shows the sidebar, and
 * updateScoreboard refreshes its text. removeScoreboard only forgets the sidebar, while
 * resetScoreboard puts back the server's main board, so a player leaving needs both calls.
 */
package app.plugin.minigame.scoreboard;

import app.arena.Arena;
import app.arena.ArenaManager;
import app.scoreboard.PlayerSidebar;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ScoreboardManager {

	private static ScoreboardManager instance = new ScoreboardManager();
	private HashMap<UUID, PlayerSidebar> sidebars = new HashMap<>();

	public static ScoreboardManager getInstance() {
		return instance;
	}

	public void showScoreboard(Player player) {
		PlayerSidebar sidebar = new PlayerSidebar(player.getUniqueId());
		sidebars.put(player.getUniqueId(), sidebar);
		// The sidebar is stored before this call because updateScoreboard looks it up by UUID and
		// returns early when none is found.
		updateScoreboard(player);
		player.setScoreboard(sidebar.getScoreboard());
	}

	/**
	 * Titles the player's sidebar with the arena's name, with a line for each name of the arena's score lines.
	 */
	public void updateScoreboard(Player player) {
		PlayerSidebar sidebar = sidebars.get(player.getUniqueId());
		Arena arena = ArenaManager.getInstance().playerArenas.get(player);
		if (sidebar == null || arena == null) {
			return;
		}
		sidebar.setTitle(0, arena.getName());
		for (Map.Entry<Integer, String> line : arena.signLines.entrySet()) {
			// Each line reads like "Alex 1": the name, a space, then that name's score. A name
			// with no score entry prints as "Alex null".
			sidebar.setLine(0, line.getKey(), line.getValue() + " " + arena.getScores().get(line.getValue()));
		}
	}

	public void removeScoreboard(Player player) {
		sidebars.remove(player.getUniqueId());
	}

	public void resetScoreboard(Player player) {
		player.setScoreboard(Bukkit.getScoreboardManager().getMainScoreboard());
	}
}
