/*
 * Fixes the round task to KitType.TASK_TEN; timing, scoring and round end come from KitGrantTask.
 */
package minigame.kit;

import app.arena.Arena;
import app.commands.arena.MinigamePlugin;
import minigame.plugin.core.arena.KitType;

public class KitGrantTaskTen extends KitGrantTask {

	public KitGrantTaskTen(MinigamePlugin plugin, Arena arena) {
		super(plugin, arena, KitType.TASK_TEN);
	}
}
