package minigame.kit;

import app.arena.Arena;
import app.commands.arena.MinigamePlugin;
import app.commands.arena.Notices;
import minigame.plugin.core.arena.KitType;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * One round: the players get their kits and score when their inventory holds the round's item.
 * It ends when every player has it or the 60 seconds are over, then the next round follows.
 */
public class KitGrantTask extends BukkitRunnable {

	private MinigamePlugin plugin;
	private Arena arena;
	private KitType type;
	private int seconds = 60;

	public KitGrantTask(MinigamePlugin plugin, Arena arena, KitType type) {
		this.plugin = plugin;
		this.arena = arena;
		this.type = type;
	}

	public void start() {
		arena.getKitQueue().remove(type);
		arena.setKitType(type);
		arena.giveKits();
		arena.setTaskId(runTaskTimer(plugin, 0, 20).getTaskId());
	}

	@Override
	public void run() {
		arena.setPlayerXp(seconds);
		for (Player player : arena.getPlayers()) {
			if (player.getInventory().contains(arena.getKitItem())) {
				arena.addPlayerToGame(player);
			}
		}
		if (arena.getPlayersInGame().size() == arena.getPlayers().size() || --seconds <= 0) {
			arena.cancelTimer();
			arena.broadcastTitle(type.getTitle(), Notices.roundEnd.getLines());
			arena.sendToSpectators(type.getTitle(), Notices.roundEnd.getLines());
			new KitSession(plugin, arena).startCountdown();
		}
	}
}
