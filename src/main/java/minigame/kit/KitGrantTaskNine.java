/*
 * Fixes the round task to KitType.TASK_NINE; timing, scoring and round end come from KitGrantTask.
 */
package minigame.kit;

import app.arena.Arena;
import app.commands.arena.MinigamePlugin;
import minigame.plugin.core.arena.KitType;

public class KitGrantTaskNine extends KitGrantTask {

	public KitGrantTaskNine(MinigamePlugin plugin, Arena arena) {
		super(plugin, arena, KitType.TASK_NINE);
	}
}
