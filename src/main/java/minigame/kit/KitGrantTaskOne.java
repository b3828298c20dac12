/*
 * Fixes the round task to KitType.TASK_ONE; timing, scoring and round end come from KitGrantTask.
 */
package minigame.kit;

import app.arena.Arena;
import app.commands.arena.MinigamePlugin;
import minigame.plugin.core.arena.KitType;

public class KitGrantTaskOne extends KitGrantTask {

	public KitGrantTaskOne(MinigamePlugin plugin, Arena arena) {
		super(plugin, arena, KitType.TASK_ONE);
	}
}
