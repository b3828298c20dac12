/*
 * Fixes the round task to KitType.TASK_SEVEN; timing, scoring and round end come from
 * KitGrantTask.
 */
package minigame.kit;

import app.arena.Arena;
import app.commands.arena.MinigamePlugin;
import minigame.plugin.core.arena.KitType;

public class KitGrantTaskSeven extends KitGrantTask {

	public KitGrantTaskSeven(MinigamePlugin plugin, Arena arena) {
		super(plugin, arena, KitType.TASK_SEVEN);
	}
}
