/*
 * Manages the arenas of a minigame. It tracks which arena each player is in, loads arena and lobby
 * locations from two YAML files in the plugin data folder, and writes edits back to them. A player
 * joins through joinArena, which calls checkStart. When a full arena has at least three sizes,
 * startCountdown runs a one-second repeating task; when it reaches zero the arena is marked
 * running, teams are assigned, a KitSession starts and the game begins. endGame ranks the players
 * and calls resetArena, which shows results, sends players out after a delay and restores blocks.
 * finishArena does a similar teardown with no results and no delay. One shared instance is built
 * when the class loads, and its constructor reads both files, so Messages.getPlugin() must already
 * work by then.
 */
package app.arena;

import app.commands.arena.ErrorMessages;
import app.commands.arena.Notices;
import minigame.kit.KitSession;
import minigame.kit.StringDecoder;
import minigame.plugin.core.arena.KitType;
import app.plugin.minigame.scoreboard.ScoreboardManager;
import app.plugin.minigame.util.Messages;
import app.plugin.minigame.util.PlayerSelection;

import java.io.File;
import java.io.IOException;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockState;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class ArenaManager {
	
	/**
	 * Represents a ArenaManager used manage/join/start/finish/load an Arena.
	 */
	
	public HashMap<Player, Arena> playerArenas = new HashMap<>();
	/**
	 * Built by a field initializer, so it is set before the constructor body reads it into
	 * arenaConfig. addLocations, clearLocations and saveArenas write arenaConfig back to this
	 * file.
	 */
	public File arenaFile = new File(Messages.getPlugin().getDataFolder(), PlayerSelection.decode(""));
	public File lobbyFile;
	/**
	 * isQueued only checks whether a player is a key here. The String values are not read in this
	 * class.
	 */
	public HashMap<Player, String> queuedPlayers;
	public HashMap<Player, PlayerSelection> playerGames;
	public FileConfiguration lobbyConfig;
	/**
	 * Replaced as a whole by setPlayerTeams and returned by getPlayerSizes. The setter keeps the
	 * caller's map object itself, so later changes made by either side are shared.
	 */
	private HashMap<Player, ArenaSize> playerTeams;
	
	public void setPlayerTeams(HashMap<Player, ArenaSize> playerTeams) {
		this.playerTeams = playerTeams;
	}
	
	/**
	 * Loaded once in the constructor and never reread. A location added by addLocations is
	 * therefore visible to a later loadArenas even before the file is saved.
	 */
	public FileConfiguration arenaConfig;

	/**
	 * @param arena the Arena whose lobby locations are loaded.
	 * 
	 * Adds the saved lobby locations of the arena to its lobby location list.
	 */

	public void loadSpawns(Arena arena) {
		// Reads a string list from lobbyConfig under a key built from the arena name and appends
		// each converted location to getSpawnPoints. Nothing is cleared first, so calling this
		// twice adds every location twice. An empty list adds nothing.
		if(!(ArenaManager.getInstance().lobbyConfig.getStringList(PlayerSelection.decode("") + arena.getName() + KitSession.decode("")).isEmpty())) {
			for(Location location : Messages.toLocations(ArenaManager.getInstance().lobbyConfig.getStringList(PlayerSelection.decode("") + arena.getName() + KitSession.decode("")))) {
				arena.getSpawnPoints().add(location);
			}
		}
	}
	
	
	/**
	 * Has a side effect: a player who is not queued is sent a message. Callers can use it as a
	 * guard that already reports the failure.
	 */
	public boolean isQueued(Player player) {
		if(this.queuedPlayers.containsKey(player)) {
			return true;
		}
		player.sendMessage(Messages.getMessage(PlayerSelection.decode("")));
		return false;
	}
	/**
	 * @return Arena class held within arenas.
	 * @param name the Arena with the .getName() equivalent of name.
	 * Returns the Arena with the name of name.
	 */

	public Arena getArena(String name) {
		// Linear scan of the static Arena.arenas list using a case-sensitive equals. The first
		// match wins, and null is returned when no name matches.
		for(Arena arena : Arena.arenas) {
			if(arena.getName().equals(name)) {
				return arena;
			}
		}
		return null;
	}
	
	/**
	 * @param player the player to leave the arena.
	 * Removes the player from their arena and resets a running game that has one player or less left.
	 */
	
	public void leaveArena(Player player) {
		Arena arena = this.playerArenas.get(player);
		// A null here also covers a player who is in no arena at all. After this check, the
		// containsKey test below can only fail through the arena's player list.
		if (arena == null) {
			player.sendMessage(ErrorMessages.arenaNotFound.getMessage());
			return;
		}
		if ((this.playerArenas.containsKey(player)) && (arena.getPlayers().contains(player))) {
			// resetPlayer runs before restorePlayer, which mirrors joinArena's order of savePlayer
			// followed by resetPlayer.
			Messages.resetPlayer(player);
			Messages.restorePlayer(player);
			arena.getPlayers().remove(player);
			arena.updateSigns();
			// The broadcast is sent after the player is removed, so the count shows who remains.
			// For example, 5 of 12 becomes 4 of 12.
			arena.broadcast(
					ErrorMessages.playerLeft.getMessage().replace(KitSession.decode(""), player.getName())
							.replace(PlayerSelection.decode(""), arena.getPlayers().size() + "")
							.replace(KitSession.decode(""), arena.getMaxPlayers() + ""));
			// When a running game drops to one player or none, it is reset. That sends the last
			// player out and returns the arena to waiting.
			if ((arena.getStatus() == ArenaStatus.RUNNING) && (arena.getPlayers().size() <= 1)) {
				resetArena(arena);
			}


			ScoreboardManager.getInstance().removeScoreboard(player);
			ScoreboardManager.getInstance().resetScoreboard(player);


			// This removal comes after any reset. resetArena only removes players still in the
			// arena's list, and this player has already left that list.
			this.playerArenas.remove(player);
			// startCountdown leaves the status as WAITING until it reaches zero. So if a waiting
			// arena falls below three players, this cancels a countdown in progress and restores
			// the 120 default.
			if ((arena.getStatus() == ArenaStatus.WAITING) && (arena.getPlayers().size() < 3)) {
				arena.setCountdown(120);
				arena.setStatus(ArenaStatus.WAITING);
				Bukkit.getScheduler().cancelTask(arena.getTaskId());
			}
		} else {
			player.sendMessage(ErrorMessages.notInGame.getMessage());
		}


	}
	


	/**
	 * @param arena the arena to check for start requirements.
	 * Starts a countdown if the arena is full and has at least 3 teams.
	 */

	public void checkStart(Arena arena) {
		// A start only happens when the arena is exactly full, for example 12 players out of a
		// maximum of 12. It also needs at least three ArenaSize entries in getTeams; otherwise
		// everyone is told more players are needed.
		if (arena.getMaxPlayers() - arena.getPlayers().size() == 0) {
			if (arena.getTeams().size() >= 3) {
				startCountdown(arena);
				return;
			}
			arena.broadcast(ErrorMessages.needMorePlayers.getMessage());
		}
	}


	/**
	 * Loads all of the arenas from the .yml file to their respective arenas.
	 */

	public void loadArenas() {
		// Both the file and the top config section must exist. Each direct key under that section
		// is taken as an arena name.
		if (arenaFile.exists() && arenaConfig.getConfigurationSection(PlayerSelection.decode("")) != null) {
			for (String name : arenaConfig.getConfigurationSection(PlayerSelection.decode("")).getKeys(false)) {
				// Every location of the arena is read from a path built from its name and
				// converted by Messages.toLocations or Messages.toLocation.
				List<Location> spawns = Messages.toLocations(ArenaManager.getInstance().arenaConfig.getStringList(KitSession.decode("") + name + PlayerSelection.decode("")));

				Location spectate = Messages
						.toLocation(ArenaManager.getInstance().arenaConfig.getString(KitSession.decode("") + name + PlayerSelection.decode("")));
				Location exit = Messages
						.toLocation(ArenaManager.getInstance().arenaConfig.getString(KitSession.decode("") + name + PlayerSelection.decode("")));
				Location lobby = Messages
						.toLocation(ArenaManager.getInstance().arenaConfig.getString(KitSession.decode("") + name + PlayerSelection.decode("")));
				Location corner1 = Messages
						.toLocation(ArenaManager.getInstance().arenaConfig.getString(KitSession.decode("") + name + PlayerSelection.decode("")));
				Location pos1 = Messages
						.toLocation(ArenaManager.getInstance().arenaConfig.getString(KitSession.decode("") + name + PlayerSelection.decode("")));
				Location pos2 = Messages
						.toLocation(ArenaManager.getInstance().arenaConfig.getString(KitSession.decode("") + name + PlayerSelection.decode("")));

				// Every loaded arena gets the same constructor numbers, 4 and 12, whatever its
				// config holds.
				Arena arena = new Arena(name, 4, 12, lobby, spawns,
						pos1, pos2, spectate, exit, corner1);


				// Each key under this section must match an ArenaSize constant name exactly.
				// ArenaSize.valueOf throws IllegalArgumentException on any other key, which stops
				// the loading of the remaining arenas.
				if (ArenaManager.getInstance().arenaConfig.getConfigurationSection(KitSession.decode("") + arena.getName() + PlayerSelection.decode("")) != null) {
					for (String type : ArenaManager.getInstance().arenaConfig.getConfigurationSection(KitSession.decode("") + arena.getName() + PlayerSelection.decode("")).getKeys(false)) {
						arena.getTeams().add(ArenaSize.valueOf(type));

						if (ArenaManager.getInstance().arenaConfig.getStringList(KitSession.decode("") + arena.getName() + PlayerSelection.decode("") + type) != null) {
							// The locations saved under the size name become that size's spawn
							// list in getSpawnsBySize.
							arena.getSpawnsBySize().put(ArenaSize.valueOf(type), Messages.toLocations(ArenaManager.getInstance().arenaConfig.getStringList(KitSession.decode("") + arena.getName() + PlayerSelection.decode("") + type)));
						}
					}
				}


			}
		}
	}


	/**
	 * @param arena the arena to save to the arena.
	 * @param locations the locations to set the arena to.
	 * @param key the key the locations are saved under.
	 * Saves the locations under the key of the arena, unless the arena's list already holds 15 entries.
	 */

	public void addLocations(Player player, Arena arena, String key, List<Location> locations) {

		// The limit is checked against a string list stored under the arena name. If it already
		// holds 15 or more entries, nothing is written and the player gets a message instead.
		if (ArenaManager.getInstance().arenaConfig.getStringList(KitSession.decode("") + arena.getName() + PlayerSelection.decode("")).size() < 15) {

			String path = KitSession.decode("") + arena.getName() + PlayerSelection.decode("");
			// Sets the whole list under path plus key. Any earlier list for that key is replaced,
			// not appended to.
			arenaConfig.set(path + KitSession.decode("") + key, Messages.toStrings(locations));
			Messages.giveQueueItems(player);
			player.sendMessage(Messages.getMessage(PlayerSelection.decode("")) + key + KitSession.decode("") + arena.getName() + PlayerSelection.decode(""));
			// Save failures are printed, not thrown. The change stays in arenaConfig, so a later
			// saveArenas can write it again.
			try {
				ArenaManager.getInstance().arenaConfig.save(ArenaManager.getInstance().arenaFile);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			player.sendMessage(Messages.getMessage(KitSession.decode("")));
		}
	}


	/**
	 * @return ArenaManager
	 *
	 * Used to return a static instance of ArenaManager.
	 */

	static private ArenaManager instance = new ArenaManager();


	public static ArenaManager getInstance() {
		return instance;
	}


	/**
	 * @param player  the player who will join the arena.
	 * @param arena the arena to join.
	 */

	public void joinArena(Player player, Arena arena) {
		// The checks run in this order: missing arena, full arena, running game, then already
		// joined. Each failure sends its own message and returns.
		if (arena == null) {
			player.sendMessage(ErrorMessages.arenaNotFound.getMessage());
			return;
		}
		if (arena.getPlayers().size() >= arena.getMaxPlayers()) {
			player.sendMessage(ErrorMessages.arenaFull.getMessage());
			return;
		}
		if (arena.getStatus() == ArenaStatus.RUNNING) {
			player.sendMessage(ErrorMessages.arenaStarted.getMessage());
			return;
		}

		if ((!this.playerArenas.containsKey(player)) && (!arena.getPlayers().contains(player))) {
			// The player's state is saved before it is reset, so what gets stored is the state
			// from before the arena changed it.
			Messages.savePlayer(player);
			Messages.resetPlayer(player);

			if (!arena.getSpawns().isEmpty()) {
				// A random spawn is picked with a new Random on each join. If there are no spawns,
				// the player is not teleported and stays where they are.
				player.teleport(arena.getSpawns().get(new Random().nextInt(arena.getSpawns().size())));
			}

			arena.addPlayer(player);
			// The player is added before the broadcast and checkStart. That way the count includes
			// the newcomer, and the player who fills the arena is the one who starts the
			// countdown.
			this.playerArenas.put(player, arena);
			arena.broadcast(
					ErrorMessages.playerJoined.getMessage().replace(PlayerSelection.decode(""), player.getName())
					.replace(KitSession.decode(""), arena.getMaxPlayers() + "").replace(PlayerSelection.decode(""), arena.getPlayers().size() + ""));
			checkStart(arena);
			arena.updateSigns();

			ScoreboardManager.getInstance().showScoreboard(player);

		} else {
			player.sendMessage(ErrorMessages.alreadyInArena.getMessage());
		}
	}

	public HashMap<Player, ArenaSize> getPlayerSizes() {
		return playerTeams;
	}
	/**
	 * Uses the same 15-entry guard as addLocations, but stores an empty string instead of a list.
	 * A later getStringList on that key then finds no locations.
	 */
	public void clearLocations(Player player, Arena arena, String key) {

		if (ArenaManager.getInstance().arenaConfig.getStringList(KitSession.decode("") + arena.getName() + PlayerSelection.decode("")).size() < 15) {

			String path = KitSession.decode("") + arena.getName() + PlayerSelection.decode("");
			arenaConfig.set(path + KitSession.decode("") + key, "");
			Messages.giveQueueItems(player);
			player.sendMessage(Messages.getMessage(PlayerSelection.decode("")) + key + KitSession.decode("") + arena.getName() + PlayerSelection.decode(""));
			try {
				ArenaManager.getInstance().arenaConfig.save(ArenaManager.getInstance().arenaFile);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			player.sendMessage(Messages.getMessage(KitSession.decode("")));
		}
	}


	/**
	 * Writes the whole getSpawnPoints list under the same key that loadSpawns reads, replacing any
	 * earlier value. An IOException is printed, not thrown.
	 */
	public void saveLobbyLocations(Arena arena) {
		ArenaManager.getInstance().lobbyConfig.set(PlayerSelection.decode("") + arena.getName() + KitSession.decode(""), Messages.toStrings(arena.getSpawnPoints()));
		try {
			lobbyConfig.save(lobbyFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public ArenaManager() {
		// arenaFile is already set here by its field initializer. If a file does not exist,
		// YamlConfiguration.loadConfiguration gives an empty configuration.
		arenaConfig = YamlConfiguration.loadConfiguration(arenaFile);
		lobbyFile = new File(Messages.getPlugin().getDataFolder(), KitSession.decode(""));
		lobbyConfig = YamlConfiguration.loadConfiguration(lobbyFile);
		queuedPlayers = new HashMap<>();
		playerGames = new HashMap<>();
		playerTeams = new HashMap<>();
	}

	/**
	 * @param arena the arena to reset the arena of.
	 * Used after the game ends to reset the arena to a waiting state.
	 */

	public void resetArena(Arena arena) {
		if (arena != null) {


			// The arena timer is cancelled first so it cannot fire while the arena is being torn
			// down.
			arena.cancelTimer();

			for (Player player : arena.getPlayers()) {

				for (String message : Notices.gameEnd.getLines()) {
					// The result text depends on how many ranked names there are: 1, 2 or 3. Any
					// other count sends nothing for that line. Scores are looked up by name in
					// getScores; for example, ranked names with scores 7 and 4 fill the two name
					// and score placeholders. leaveArena does not call fillRankedNames before
					// calling this method.
					if(arena.getRankedNames().size() ==1) {
						String player1 = arena.getRankedNames().get(0);
						player.sendMessage(message.replace(PlayerSelection.decode(""), player1).replace(KitSession.decode(""), PlayerSelection.decode("")).replace(KitSession.decode(""), PlayerSelection.decode("")).replaceAll(KitSession.decode(""), PlayerSelection.decode("")).replace(KitSession.decode(""),arena.getScores().get(player1) + ""));
					} else if(arena.getRankedNames().size() == 2) {
						String player1 = arena.getRankedNames().get(0);
						String player2 = arena.getRankedNames().get(1);
						player.sendMessage(message.replace(PlayerSelection.decode(""), player1).replace(KitSession.decode(""), player2).replace(PlayerSelection.decode(""), KitSession.decode("")).replaceAll(PlayerSelection.decode(""), KitSession.decode("")).replace(PlayerSelection.decode(""), arena.getScores().get(player1) + "").replace(KitSession.decode(""),arena.getScores().get(player2) + ""));
					} else if(arena.getRankedNames().size() == 3) {
						String player1 = arena.getRankedNames().get(0);
						String player2 = arena.getRankedNames().get(1);
						String player3 = arena.getRankedNames().get(2);
						player.sendMessage(message.replace(PlayerSelection.decode(""), player1).replace(KitSession.decode(""), player2).replace(PlayerSelection.decode(""), player3).replaceAll(KitSession.decode(""), PlayerSelection.decode("")).replace(KitSession.decode(""), arena.getScores().get(player1) + "").replace(PlayerSelection.decode(""),arena.getScores().get(player2) + "").replace(KitSession.decode(""), arena.getScores().get(player3) + ""));
					}
				}

			}
			arena.signLines.clear();
			arena.playerIndexes.clear();
			// Every player still listed gets reset, loses inventory and armor, and has the
			// scoreboard removed. This happens now; only the move out of the arena is delayed.
			for (int x = 0; x < arena.getPlayers().size(); x++) {
				Player savedPlayer = arena.getPlayers().get(x);
				Messages.resetPlayer(savedPlayer);
				savedPlayer.getInventory().clear();
				savedPlayer.getInventory().setArmorContents(null);
				ScoreboardManager.getInstance().removeScoreboard(savedPlayer);
				ScoreboardManager.getInstance().resetScoreboard(savedPlayer);
				// Runs once, 40 ticks later (two seconds at 20 ticks per second). A config boolean
				// decides between teleporting to the exit location and sending the player to a
				// configured server. By the time it runs, the arena's lists below are already
				// cleared.
				new BukkitRunnable() {
					public void run() {
						if (!Messages.getPlugin().getConfig().getBoolean(PlayerSelection.decode(""))) {
							savedPlayer.teleport(arena.getExitLocation());

						} else {
							Messages.getPlugin().sendToServer(savedPlayer,
									Messages.getPlugin().getConfig().getString(KitSession.decode("")));
						}

						cancel();
					}
				}.runTaskLater(Messages.getPlugin(), 40L);
				// The map entry is removed at once, so the player can join another arena before
				// the delayed move happens.
				this.playerArenas.remove(savedPlayer);
			}
			// Changes the type of the ItemStack objects held in getItems themselves. The list
			// itself is cleared further down.
			for (ItemStack item : arena.getItems()) {
				item.setType(Material.AIR);
			}

			// update(true) forces each saved block back to its stored type and data, even if the
			// block has changed since then. Both getBlockStates and getSnapshots are restored.
			for (BlockState state : arena.getBlockStates()) {
				state.update(true);
			}

			for(BlockState state : arena.getSnapshots()) {
				state.update(true);
			}



			// An optional console command runs only when the config flag is true and the
			// configured command string is not empty.
			if (Messages.getPlugin().getConfig().getBoolean(PlayerSelection.decode(""))) {
				if (!Messages.getPlugin().getConfig().getString(KitSession.decode("")).equals("")) {
					Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(),
							Messages.getPlugin().getConfig().getString(PlayerSelection.decode("")));
				}
			}
			// Clears all per-game state and returns the arena to WAITING with a countdown of 120,
			// then refreshes its signs.
			arena.getRankedNames().clear();
			arena.playerIndexes.clear();
			arena.ticks = 0;
			arena.setTeam(ArenaSize.DEFAULT);
			arena.getPlayers().clear();
			arena.getItems().clear();
			arena.signLines.clear();
			arena.getScores().clear();
			arena.setStatus(ArenaStatus.WAITING);
			arena.setCountdown(120);
			arena.updateSigns();

			// Cancels the arena's scheduled task so a countdown cannot keep ticking after the
			// reset.
			if (arena.getStatus() == ArenaStatus.WAITING) {
				arena.setCountdown(120);
				arena.setStatus(ArenaStatus.WAITING);
				Bukkit.getScheduler().cancelTask(arena.getTaskId());
			}
		}
	}

	/**
	 * @param arena the arena to start the countdown of.
	 * <p>
	 * Starts the countdown to start the games of the Arena.
	 */

	public void startCountdown(Arena arena) {
		if (arena != null) {
			// Any earlier task is cancelled before the new one is scheduled, so two countdowns
			// never tick on the same arena. The task starts after 0 ticks and repeats every 20
			// ticks, about once a second.
			arena.setCountdown(10);
			Bukkit.getScheduler().cancelTask(arena.getTaskId());
			arena.setTaskId(
					Bukkit.getScheduler().scheduleSyncRepeatingTask(Messages.getPlugin(), new Runnable() {
						public void run() {
							// The countdown is lowered before it is used. The first run therefore
							// shows 9 and sends the starting message exactly once; runs that show
							// 4, 3, 2, 1 and 0 also broadcast the number.
							arena.setCountdown(arena.getCountdown() - 1);
							for (Player player: arena.getPlayers())
								player.setLevel(arena.getCountdown());
							if (arena.getCountdown() == 9) {
								arena.broadcast(ErrorMessages.starting.getMessage());
							}

								if (arena.getCountdown() < 5) {

									arena.broadcast(ErrorMessages.countdownTick.getMessage().replace(StringDecoder.decode(""), arena.getCountdown() + ""));
							}
							// Zero is reached on the tenth run, about nine seconds after the
							// start. The repeating task is cancelled here so the count never goes
							// below zero.
							if (arena.getCountdown() == 0) {

								arena.clearActiveTeams();
								arena.getSizeOrder().addAll(arena.getTeams());
								arena.setTeam(ArenaSize.DEFAULT);
								arena.setStatus(ArenaStatus.RUNNING);
								arena.assignTeams();
								arena.getKitQueue().clear();
								// EnumSet.range includes both ends and follows enum declaration
								// order, so the kit queue is refilled with TASK_ONE through
								// TASK_FIFTEEN.
								arena.getKitQueue().addAll(EnumSet.range(KitType.TASK_ONE, KitType.TASK_FIFTEEN));
								Bukkit.getScheduler().cancelTask(arena.getTaskId());
									KitSession kit= new KitSession(Messages.getPlugin(), arena);
										kit.startCountdown();


								arena.updateSigns();
								// Every player starts with a score of 0, keyed by name.
								// playerIndexes maps each list position to a name, which is the
								// lookup resetArena and finishArena clear.
								arena.getPlayers().forEach(player -> {
									arena.getScores().put(player.getName(), 0);

								});
								for (int x = 0; x < arena.getPlayers().size(); x++) {
									arena.playerIndexes.put(x, arena.getPlayers().get(x).getName());

								}

								arena.startGame();

								// Scoreboards are updated last, after the scores and the game
								// exist.
								arena.getPlayers().forEach(player -> {
									ScoreboardManager.getInstance().updateScoreboard(player);
								});

							}
						}
					}, 0L, 20L));
		}
	}



	/**
	 * @param arena the arena whose game has no rounds left.
	 * Ranks the players by score and resets the arena, which shows the results.
	 */

	public void endGame(Arena arena) {
		// Ranking must come before resetArena, because resetArena reads getRankedNames to show
		// results and then clears it.
		arena.fillRankedNames();
		resetArena(arena);
	}

	public void saveArenas() {
		try {
			ArenaManager.getInstance().arenaConfig.save(ArenaManager.getInstance().arenaFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}




	/**
	 * @param arena the arena to end the arena of.
	 * Used after the game ends and resets the game to the lobby.
	 */
	public void finishArena(Arena arena) {
		// A null arena is ignored. Unlike resetArena, this method sends no result messages, does
		// not call cancelTimer, moves players at once and restores getSavedStates.
		if(arena == null)
			return;

		for(int x = 0; x < arena.getPlayers().size(); x++){
			Player savedPlayer = arena.getPlayers().get(x);
			Messages.resetPlayer(savedPlayer);
			savedPlayer.getInventory().clear();
			savedPlayer.getInventory().setArmorContents(null);
			ScoreboardManager.getInstance().removeScoreboard(savedPlayer);
			ScoreboardManager.getInstance().resetScoreboard(savedPlayer);
			 // A config boolean decides between teleporting to the exit location and sending the
			 // player to a configured server.
			 if (!Messages.getPlugin().getConfig().getBoolean(KitSession.decode(""))) {
				savedPlayer.teleport(arena.getExitLocation());
			} else {
				Messages.getPlugin().sendToServer(savedPlayer,
						Messages.getPlugin().getConfig().getString(PlayerSelection.decode("")));
			}
				this.playerArenas.remove(savedPlayer);

		}

		arena.getItems().forEach( i -> {
			i.setType(Material.AIR);
		});

		arena.getSavedStates().forEach( s -> {
			s.update(true);
		});

		// An optional console command runs only when the flag is true and the configured command
		// string is not empty.
		if (Messages.getPlugin().getConfig().getBoolean(KitSession.decode(""))) {
			if (!Messages.getPlugin().getConfig().getString(PlayerSelection.decode("")).equals("")) {
				Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(),
						Messages.getPlugin().getConfig().getString(KitSession.decode("")));
			}
		}

		// Clears per-game state just as resetArena does, so the arena goes back to WAITING with a
		// countdown of 120.
		arena.getRankedNames().clear();
		arena.playerIndexes.clear();
		arena.ticks = 0;
		arena.setTeam(ArenaSize.DEFAULT);
		arena.getPlayers().clear();
		arena.getItems().clear();
		arena.signLines.clear();
		arena.getScores().clear();
		arena.setStatus(ArenaStatus.WAITING);
		arena.setCountdown(120);
		arena.updateSigns();

		if (arena.getStatus() == ArenaStatus.WAITING) {
			arena.setCountdown(120);
			arena.setStatus(ArenaStatus.WAITING);
			Bukkit.getScheduler().cancelTask(arena.getTaskId());
		}

	}


}
