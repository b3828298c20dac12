/*
 * Fixes the round task to KitType.TASK_TWO; timing, scoring and round end come from KitGrantTask.
 */
package minigame.kit;

import app.arena.Arena;
import app.commands.arena.MinigamePlugin;
import minigame.plugin.core.arena.KitType;

public class KitGrantTaskTwo extends KitGrantTask {

	public KitGrantTaskTwo(MinigamePlugin plugin, Arena arena) {
		super(plugin, arena, KitType.TASK_TWO);
	}
}
