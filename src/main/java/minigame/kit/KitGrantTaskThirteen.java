/*
 * Fixes the round task to KitType.TASK_THIRTEEN; timing, scoring and round end come from
 * KitGrantTask.
 */
package minigame.kit;

import app.arena.Arena;
import app.commands.arena.MinigamePlugin;
import minigame.plugin.core.arena.KitType;

public class KitGrantTaskThirteen extends KitGrantTask {

	public KitGrantTaskThirteen(MinigamePlugin plugin, Arena arena) {
		super(plugin, arena, KitType.TASK_THIRTEEN);
	}
}
