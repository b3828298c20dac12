/*
 * Runs one round of a kit-based arena game. The constructor picks a random kit from the arena's
 * kit queue, or ends the game when the queue is empty. It also sets a random icon, copies up to
 * five score names onto sign lines and resets the arena. startCountdown then schedules a
 * once-per-second task that lowers the shared countdown field and shows titles at 3, 2 and 1. At 0
 * it starts the grant task matching the chosen kit. startCountdown relies on kitType, which the
 * constructor sets.
 */
package minigame.kit;

import app.arena.Arena;
import app.arena.ArenaManager;
import minigame.plugin.core.arena.KitType;
import app.scoreboard.PlayerSidebar;
import app.commands.arena.MinigamePlugin;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import org.bukkit.Material;
import org.bukkit.scheduler.BukkitRunnable;

public class KitSession {

	private Arena arena;
	private KitType kitType;
	/**
	 * Starts at 6 because the first timer run lowers it before any check, so 0 is reached on the
	 * sixth run, about 100 ticks after scheduling.
	 */
	private int countdown = 6;
	private MinigamePlugin plugin;
	
	public KitSession(MinigamePlugin plugin, Arena arena) {
		this.plugin = plugin;
		setArena(arena);
		chooseKit(arena);
		chooseIcon(arena);
		fillScoreLines();
		// The arena's own kit type is cleared while this session keeps the chosen one in its
		// kitType field.
		arena.setKitType(KitType.NONE);
		arena.clearPlayers();
		arena.refreshScoreboard();
		arena.prepare();
		arena.broadcastState();
	}
	
	public void reset() {
	}
	
	private void chooseKit (Arena arena) {
		if (arena.getKitQueue().size() <= 0) {
			ArenaManager.getInstance().endGame(arena);
			return;
		}
		Random r = new Random();
		List<KitType> queue = arena.getKitQueue();
		// The kit is picked uniformly and stays in the queue.
		setKitType(queue.get(r.nextInt(queue.size())));
	}
	
	public void chooseIcon (Arena arena) {
		Random r = new Random();
		// Values 7, 8 and 9 all fall through to FURNACE, so it has a 3 in 10 chance and each other
		// icon has 1 in 10.
		int value = r.nextInt(10);
		
		if(value == 0)
			arena.setIcon(Material.STONE_AXE);
		else if(value == 1)
			arena.setIcon(Material.SIGN);
		else if(value == 2)
			arena.setIcon(Material.BOAT);
		else if(value == 3)
			arena.setIcon(Material.DIAMOND_SWORD);
		else if(value == 4)
			arena.setIcon(Material.CHEST);
		else if(value == 5)
			arena.setIcon(Material.FENCE);
		else if(value == 6)
			arena.setIcon(Material.DROPPER);
		else
			arena.setIcon(Material.FURNACE);
		
	}

	public void fillScoreLines() {
		// TreeMap orders the entries alphabetically by name, not by score value.
		Map<String, Integer> map = new TreeMap<String, Integer>(getArena().getScores());
		int i = 0;
		for (Map.Entry<String, Integer> entry : map.entrySet()) {
			if (i++ < 5)
				getArena().signLines.put(i, entry.getKey());
		}
	}
	
	public void startCountdown () {
		// The scheduler's task id is stored on the arena, and the task runs with no delay and a
		// 20-tick period.
		getArena().setTaskId(new BukkitRunnable() {
			
			@Override
			public void run() {
				// Decrementing before the checks means the values 5 and 4 only reach the
				// queue-empty branch.
				setCountdown(getCountdown()-1);
				if (getCountdown() == 3) {
					// The placeholders in the kit's title and subtitle are replaced by the
					// remaining seconds and the arena name. The title fades in for 5 ticks, stays
					// 20 and fades out 5.
					getArena().showTitle(
							getKitType().getTitle().replace(KitStrings.decode(""), getCountdown()+"").replace(PlayerSidebar.decode(""), getArena().getName()), 
							getKitType().getSubtitle().replace(KitStrings.decode(""), getCountdown()+"").replace(PlayerSidebar.decode(""), getArena().getName()), 5, 20, 5);
				} else if (getCountdown() == 2) {
					getArena().showTitle(
							getKitType().getTitle().replace(KitStrings.decode(""), getCountdown()+"").replace(PlayerSidebar.decode(""), getArena().getName()), 
							getKitType().getSubtitle().replace(KitStrings.decode(""), getCountdown()+"").replace(PlayerSidebar.decode(""), getArena().getName()), 5, 20, 5);
				} else if (getCountdown() == 1) {
					getArena().showTitle(
							getKitType().getTitle().replace(KitStrings.decode(""), getCountdown()+"").replace(PlayerSidebar.decode(""), getArena().getName()), 
							getKitType().getSubtitle().replace(KitStrings.decode(""), getCountdown()+"").replace(PlayerSidebar.decode(""), getArena().getName()), 5, 20, 5);
				} else if (getCountdown() == 0) {
					getArena().showTitle(
							KitStrings.decode(""), 
							getKitType().getSubtitle().replace(PlayerSidebar.decode(""), getCountdown()+"").replace(KitStrings.decode(""), getArena().getName()), 5, 20, 5);
					// Cancelling right after runKit stops the timer, so the kit starts only once.
					runKit(getArena());
					this.cancel();
				} else if (getArena().getKitQueue().size() <= 0) {
					cancel();
				}
			}
		}.runTaskTimer(plugin, 0, 20).getTaskId());
		
	}
	
	private void startKitTask(Arena a) {
		KitType type = getKitType();
		// The arena's tick counter rises once per kit start, before the switch, so it also rises
		// for NONE.
		a.ticks += 1;
		// Each TASK constant builds its own grant task with the plugin and arena and starts it.
		// NONE and any other value start nothing.
		switch (type) {
		
		case TASK_ONE: {
			KitGrantTaskOne task = new KitGrantTaskOne(plugin, a);
			task.start();
			break;
		}
		
		case TASK_TWO: {
			KitGrantTaskTwo task = new KitGrantTaskTwo(plugin, a);
			task.start();
			break;
		}
		
		case TASK_THREE: {
			KitGrantTaskThree task = new KitGrantTaskThree(plugin, a);
			task.start();
			break;
		}
		
		case TASK_FOUR: {
			KitGrantTaskFour task = new KitGrantTaskFour(plugin, a);
			task.start();
			break;
		}
		
		case TASK_FIVE: {
			KitGrantTaskFive task = new KitGrantTaskFive(plugin, a);
			task.start();
			break;
		}
		
		case TASK_SIX: {
			KitGrantTaskSix task = new KitGrantTaskSix(plugin, a);
			task.start();
			break;
		}
		
		case TASK_SEVEN: {
			KitGrantTaskSeven task = new KitGrantTaskSeven(plugin, a);
			task.start();
			break;
		}
		
		case TASK_EIGHT: {
			KitGrantTaskEight task = new KitGrantTaskEight(plugin, a);
			task.start();
			break;
		}
		
		case TASK_NINE: {
			KitGrantTaskNine task = new KitGrantTaskNine(plugin, a);
			task.start();
			break;
		}
		
		case TASK_TEN: {
			KitGrantTaskTen task = new KitGrantTaskTen(plugin, a);
			task.start();
			break;
		}
		
		case TASK_ELEVEN: {
			KitGrantTaskEleven task = new KitGrantTaskEleven(plugin, a);
			task.start();
			break;
		}
		
		case TASK_TWELVE: {
			KitGrantTaskTwelve task = new KitGrantTaskTwelve(plugin, a);
			task.start();
			break;
		}
		
		case TASK_THIRTEEN: {
			KitGrantTaskThirteen task = new KitGrantTaskThirteen(plugin, a);
			task.start();
			break;
		}
		
		case TASK_FOURTEEN: {
			KitGrantTaskFourteen task = new KitGrantTaskFourteen(plugin, a);
			task.start();
			break;
		}
		
		case TASK_FIFTEEN: {
			KitGrantTaskFifteen task = new KitGrantTaskFifteen(plugin, a);
			task.start();
			break;
		}
		
		case NONE: {
			break;
		}
		
		default: {
			break;
		}
		
		}
	}
	
	private void runKit(Arena a) {
		// The queue is checked again because it may have emptied during the countdown.
		if (a.getKitQueue().size() > 0)
			startKitTask(a);
		else
			ArenaManager.getInstance().endGame(a);
		
	}
	
	private Arena getArena () {
		return this.arena;
	}
	
	private void setArena (Arena arena) {
		this.arena = arena;
	}
	
	private KitType getKitType () {
		return this.kitType;
	}
	
	private void setKitType (KitType kitType) {
		this.kitType = kitType;
	}
	
	private int getCountdown () {
		return this.countdown;
	}

	private void setCountdown (int i) {
		this.countdown = i;
	}
	
	// XORs the input against the calling method and class name, walking both backwards
	public static String decode(String args) {
		// Index 1 of the stack trace is the method that called decode, so the same input gives
		// different output from different call sites.
		StackTraceElement c = new RuntimeException().getStackTrace()[1];
		String shift = new StringBuffer (c.getClassName())
    			.insert(0, c.getMethodName()).toString();
		int last = shift.length() - 1;
		int mask = (2 ^ 5) << 4 ^ 3;
		int p = args.length();
		char[] output = new char[p];
		int evenKey = 4 << 4 ^ (3 << 2 ^ 3);
		int oddKey = 2 << 3 ^ 1;
		int k = last;
		int pos = p - 1;
		// Each key character is applied to two input positions, the later one with oddKey and the
		// earlier one with evenKey. The key index wraps to its end once it passes zero.
		while (pos >= 0) {
			output[pos] = (char) (oddKey ^ (args.charAt(pos) ^ shift.charAt(k)));
			pos--;
			if (pos < 0)
				break;
			output[pos] = (char) (evenKey ^ (args.charAt(pos) ^ shift.charAt(k)));
			pos--;
			k--;
			if (k < 0)
				k = last;
		}
		return new String(output);
	}
	
}
