/*
 * Keeps one minigame arena's setup (name, player limits, lobby, spectate and exit points, the
 * pos1/pos2 cuboid, spawns) together with its live round state: joined players, the in-game set,
 * eliminations, scores, the kit item and captured block states. The constructor adds every new
 * instance to the static arenas list. Players move from players into playersInGame through
 * addPlayerToGame and out to eliminated through eliminate, and the messaging methods target these
 * groups. The capture methods walk the pos1/pos2 cuboid to record BlockState lists, and the apply
 * methods write them back. The collection getters other than getLineKeys hand out the live fields,
 * so callers change arena state directly.
 */
package app.arena;

import app.commands.arena.ErrorMessages;
import app.commands.arena.kit.StringCipher;
import app.commands.arena.text.TextCipher;
import app.plugin.minigame.scoreboard.ScoreboardManager;
import app.plugin.minigame.util.Messages;
import minigame.plugin.core.arena.KitType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.block.Sign;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Arena {
    private String	   arenaName;
    private ArenaSize	   size;
    private Location	   lobby;
    private Location	   spectate;
    private Location	   exit;
    private Location	   pos1;
    private Location	   pos2;
    private Location	   corner1;
    private Location	   corner2;
    private Material	   kitItem;
    /**
     * Set through setKitItems and read through getItems; giveKits does not use it.
     */
    private List<ItemStack>	kitItems = new ArrayList<>();
    /**
     * Shared by pickRandomPlayer, randomLocation and getRandomSpawn; dyeArmor creates its own
     * Random instead.
     */
    private Random	   random	 = new Random();
    private List<ArenaSize>	sizes	 = new ArrayList<>();
    /**
     * Sizes taking part in the current round, which assignTeams cycles through by index modulo its
     * length.
     */
    private List<ArenaSize>	sizeOrder = new ArrayList<>();
    /**
     * Filled by fillRankedNames, which appends without clearing.
     */
    private List<String>	rankedNames = new ArrayList<>();
    /**
     * Filled by captureSnapshot with three states per region position, in x, y, z loop order.
     */
    private List<BlockState>	snapshots	= new ArrayList<>();
    /**
     * The constructor stores the caller's list itself, so addSpawn also appends to the caller's
     * list.
     */
    private List<Location>	spawns	  = new ArrayList<>();
    private HashMap<ArenaSize, List<Location>>	spawnsBySize = new HashMap<>();
    /**
     * Locations that updateSigns checks for signs to rewrite.
     */
    private List<Location>	spawnPoints = new ArrayList<>();
    private List<Chest>		     chests	       = new ArrayList<>();
    private List<Player>	     eliminated = new ArrayList<>();
    /**
     * Pool that pickRandomPlayer draws from without replacement; refillAvailable refills it from
     * players.
     */
    private List<Player>	     availablePlayers = new ArrayList<>();
    private List<Player>	     players = new ArrayList<>();
    /**
     * Region blocks recorded by captureUndo, plus any added through addPlacedBlock.
     */
    private List<Block>		     placedBlocks = new ArrayList<>();
    /**
     * Blocks one level up, recorded by captureFloor and retyped by setFloor.
     */
    private List<Block>		     blocks = new ArrayList<>();
    private List<Block>		     extraBlocks = new ArrayList<>();
    private List<Block>		     clearBlocks = new ArrayList<>();
    private List<Block>		     wallBlocks = new ArrayList<>();
    public HashMap<Player, Integer>  kills	     = new HashMap<>();
    public HashMap<String, Integer>  deaths	     = new HashMap<>();
    /**
     * A HashSet, so a player is held at most once and the iteration order used by getRemainingText
     * is not the join order.
     */
    private Set<Player>		     playersInGame = new HashSet<>();
    public List<Arena>		     instances = new ArrayList<>();
    /**
     * Global registry that every constructed arena joins.
     */
    public static ArrayList<Arena>   arenas  = new ArrayList<>();
    public int		ticks;
    /**
     * Keys 0 to 2 are read by getSignLine0, getSignLine1 and getSignLine2.
     */
    public HashMap<Integer, String>  signLines = new HashMap<>();
    /**
     * Only its keys are used here, through getLineKeys.
     */
    public HashMap<Integer, String>  playerIndexes = new HashMap<>();
    private int		   countdown;
    private int		   minPlayers;
    private int		   maxPlayers;
    private int		   round;
    private List<BlockState> blockStates = new ArrayList<>();
    private List<BlockState> savedStates = new ArrayList<>();
    /**
     * States matching placedBlocks one to one, written back by applyUndoStates.
     */
    private List<BlockState> undoStates  = new ArrayList<>();
    /**
     * New arenas start as WAITING; getStatusText only tells RUNNING apart from every other status.
     */
    private ArenaStatus			  status = ArenaStatus.WAITING;
    private List<Entity>			     entities	= new ArrayList<>();
    private List<Tracker>			     tracked = new ArrayList<>();
    private HashMap<String, Integer>	     scores = new HashMap<>();
    /**
     * Scheduler task id for cancelTimer; it stays 0 until setTaskId is called.
     */
    private int		   taskId;
    private KitType		   kitType;
    private List<KitType>	kitQueue = new ArrayList<>();

    /**
     * The instance is registered in arenas before the caller gets it back. corner2 is not set here
     * and stays null until setCorner2 is called.
     */
    public Arena(String name, int minPlayers, int maxPlayers, Location lobby, List<Location> spawns, Location pos1,
	    Location pos2, Location spectate, Location exit, Location corner1) {
	this.arenaName = name;
	this.minPlayers = minPlayers;
	this.maxPlayers = maxPlayers;
	this.spawns = spawns;
	setPos1(pos1);
	setPos2(pos2);
	this.corner1 = corner1;
	this.spectate = spectate;
	this.exit = exit;
	this.lobby = lobby;
	arenas.add(this);
    }
    /**
     * Each message goes through Messages.translate separately for every joined player, in join
     * order.
     */
    public void broadcast(String message) {
	for (Player player : getPlayers()) {
	    player.sendMessage(Messages.translate(message));
	}
    }
    /**
     * Running this twice for the same player changes nothing the second time, and the player is
     * never listed twice in eliminated.
     */
    public void eliminate(Player player) {
	if (!getEliminated().contains(player)) {
	    if (getPlayersInGame().contains(player)) {
		getPlayersInGame().remove(player);
	    }
	    getEliminated().add(player);
	}
    }
    /**
     * Returns one decoded text when the arena is RUNNING and another for any other status.
     * updateSigns and broadcastState show the result.
     */
    public String getStatusText() {
	if (getStatus() == ArenaStatus.RUNNING) {
	    return Messages.translate(StringCipher.decode(""));
	}
	return Messages.translate(TextCipher.decode(""));
    }
    /**
     * Targets joined players who are not in playersInGame, such as eliminated ones. For each line
     * a decoded token is replaced with getRemainingText, which is computed again for every line.
     * After the lines comes a title that uses the fixed LOSER_TITLE text plus the translated title
     * argument.
     */
    public void sendToSpectators(String title, List<String> lines) {
	for (Player player : getPlayers()) {
	    if (!getPlayersInGame().contains(player)) {
		for (String line : lines) {
		player.sendMessage(Messages.translate(line)
			.replace(TextCipher.decode(""), getRemainingText()));
		}
		Messages.getInstance().titles.sendTitle(player, 1, 10, 1, ErrorMessages.LOSER_TITLE.getMessage(), Messages.translate(title));
	    }
	}
    }
    /**
     * Each line goes through broadcast, so every line is translated for every joined player.
     */
    public void broadcastLines(List<String> lines) {
	for (String line : lines) {
	    broadcast(line);
	}
    }
    /**
     * Counterpart of sendToSpectators for players still in playersInGame, using the WINNER_TITLE
     * text and replacing a different decoded token with the remaining-players text.
     */
    public void broadcastTitle(String title, List<String> lines) {
	for (Player player : getPlayersInGame()) {
	    for (String line : lines) {
		player.sendMessage(Messages.translate(line).replace(StringCipher.decode(""), this.getRemainingText()));
	    }
	    Messages.getInstance().titles.sendTitle(player, 1, 10, 1, ErrorMessages.WINNER_TITLE.getMessage(), Messages.translate(title));
	}
    }
    /**
     * Every joined player gets the same title, and in the subtitle a decoded token is replaced
     * with getKitName.
     */
    public void showTitle(String title, String subtitle, int fade, int uptime, int fadeout) {
	for (Player player : getPlayers()) {
	    Messages.getInstance().titles.sendTitle(player, fade, uptime, fadeout, Messages.translate(title),
	Messages.translate(subtitle).replace(TextCipher.decode(""), getKitName()));
	}
    }
    public void addPlayer(Player player) {
	getPlayers().add(player);
    }
    public void removePlayer(Player player) {
	getPlayers().remove(player);
    }
    /**
     * Messages.highlight runs even when the player is already in the game. The score goes up only
     * when the player is newly added to the set. clearPlayers empties the set, so a player added
     * in three separate rounds ends with a score of 3.
     */
    public void addPlayerToGame(Player player) {
	Messages.highlight(player);
	if (!getPlayersInGame().contains(player)) {
	    getScores().put(player.getName(), getScores().getOrDefault(player.getName(), 0) + 1);
	    getPlayersInGame().add(player);
	}
    }
    /**
     * The level and the total experience are both set to the same number, for example 5 and 5.
     */
    public void setPlayerXp(int xp) {
	for (Player player : getPlayers()) {
	    player.setLevel(xp);
	    player.setTotalExperience(xp);
	}
    }
    /**
     * Throws IllegalArgumentException when the pool is empty, because nextInt(0) is invalid.
     * remove(Object) drops only the first match, so a player listed twice can be drawn again.
     */
    public Player pickRandomPlayer() {
	Player player = getAvailablePlayers().get(random.nextInt(getAvailablePlayers().size()));
	getAvailablePlayers().remove(player);
	return player;
    }
    // Lists up to four players of the game set; larger groups yield an empty text
    public String getRemainingText() {
	if (getPlayersInGame().size() == getPlayers().size()) {
	    return ErrorMessages.ALL_PLAYERS.getMessage();
	}
	if (getPlayersInGame().size() == 0) {
	    return ErrorMessages.NO_PLAYERS.getMessage();
	}
	if (getPlayersInGame().size() == 1) {
	    Player player = (Player) getPlayersInGame().toArray()[0];
	    return ErrorMessages.PLAYER_LIST.getMessage().replace(StringCipher.decode(""), player.getName());
	}
	if (getPlayersInGame().size() == 2) {
	    Player player = (Player) getPlayersInGame().toArray()[0];
	    Player player2 = (Player) getPlayersInGame().toArray()[1];
	    return ErrorMessages.PLAYER_LIST.getMessage()
		    .replace(TextCipher.decode(""), player.getName() + StringCipher.decode("") + player2.getName());
	}
	if (getPlayersInGame().size() == 3) {
	    Player player = (Player) getPlayersInGame().toArray()[0];
	    Player player2 = (Player) getPlayersInGame().toArray()[1];
	    Player player3 = (Player) getPlayersInGame().toArray()[2];
	    return ErrorMessages.PLAYER_LIST.getMessage().replace(TextCipher.decode(""),
		    player.getName() + StringCipher.decode("") + player2.getName() + TextCipher.decode("") + player3.getName());
	}
	if (getPlayersInGame().size() == 4) {
	    Player player = (Player) getPlayersInGame().toArray()[0];
	    Player player2 = (Player) getPlayersInGame().toArray()[1];
	    Player player3 = (Player) getPlayersInGame().toArray()[2];
	    Player player4 = (Player) getPlayersInGame().toArray()[3];
	    return ErrorMessages.PLAYER_LIST.getMessage()
		    .replace(StringCipher.decode(""), player.getName() + TextCipher.decode("") + player2.getName()
			    + StringCipher.decode("") + player3.getName() + TextCipher.decode("") + player4.getName());
	}
	return "";
    }
    /**
     * Sorts score entries from highest to lowest value and appends only the names. For example,
     * {a=2, b=5} adds b and then a. Tied scores keep HashMap order, and the list is not cleared
     * first.
     */
    public void fillRankedNames() {
	List<Map.Entry<String, Integer>> entries = new ArrayList<>(getScores().entrySet());
	entries.sort(Map.Entry.comparingByValue(Collections.reverseOrder()));
	for (Map.Entry<String, Integer> entry : entries) {
	    getRankedNames().add(entry.getKey());
	}
    }
    public void updateSigns() {
	for (int i = 0; i < getSpawnPoints().size(); i++) {
	    Location location = getSpawnPoints().get(i);
	    if (location.getBlock().getState() instanceof Sign) {
		Sign sign = (Sign) location.getBlock().getState();
		sign.setLine(0, Messages.translate(StringCipher.decode("")));
		sign.setLine(1, Messages.translate(getStatusText()));
		sign.setLine(2, Messages.translate(getName()));
		sign.setLine(3, Messages.translate(TextCipher.decode("") + getPlayers().size() + StringCipher.decode("") + getMaxPlayers()));
		sign.update(true);
	    }
	}
    }
    // Records the layer one block above the region, only once
    public void captureFloor() {
	if (getBlockStates().isEmpty()) {
	    if (getBlocks().isEmpty()) {
		int minX = Math.min(getPos1().getBlockX(), getPos2().getBlockX());
		int minY = Math.min(getPos1().getBlockY(), getPos2().getBlockY());
		int minZ = Math.min(getPos1().getBlockZ(), getPos2().getBlockZ());
		int maxX = Math.max(getPos1().getBlockX(), getPos2().getBlockX());
		int maxY = Math.max(getPos1().getBlockY(), getPos2().getBlockY());
		int maxZ = Math.max(getPos1().getBlockZ(), getPos2().getBlockZ());

		for (int x = minX; x <= maxX; x++) {
		    for (int y = minY; y <= maxY; y++) {
			for (int z = minZ; z <= maxZ; z++) {
			    Block block = getPos1().getWorld().getBlockAt(x, y + 1, z);
			    getBlocks().add(block);
			    BlockState state = block.getState();
			    getBlockStates().add(state);
			}
		    }
		}
	    }
	}
    }
    /**
     * Every block in clearBlocks becomes AIR whatever its current type.
     */
    public void clearBlockArea() {
	getClearBlocks().forEach(block -> block.setType(Material.AIR));
    }
    /**
     * Only non-air blocks are retyped, so gaps in the recorded layer stay empty.
     */
    public void setFloor(Material material) {
	for (Block block : getBlocks()) {
	    if (block.getType() != Material.AIR) {
		block.setType(material);
	    }
	}
    }
    /**
     * update(true) forces each captured state back, restoring the blocks captureFloor saw even if
     * their type has since changed.
     */
    public void applyBlockStates() {
	for (BlockState blockstate : getBlockStates()) {
	    blockstate.update(true);
	}
    }
    // Stores each position of the region together with the two blocks above it
    public void captureSnapshot() {
	int minX = Math.min(getPos1().getBlockX(), getPos2().getBlockX());
	int minY = Math.min(getPos1().getBlockY(), getPos2().getBlockY());
	int minZ = Math.min(getPos1().getBlockZ(), getPos2().getBlockZ());
	int maxX = Math.max(getPos1().getBlockX(), getPos2().getBlockX());
	int maxY = Math.max(getPos1().getBlockY(), getPos2().getBlockY());
	int maxZ = Math.max(getPos1().getBlockZ(), getPos2().getBlockZ());

	for (int x = minX; x <= maxX; x++) {
	    for (int y = minY; y <= maxY; y++) {
		for (int z = minZ; z <= maxZ; z++) {
		    BlockState currentState = getPos1().getWorld().getBlockAt(x, y, z).getState();
		    BlockState above1 = getPos1().getWorld().getBlockAt(x, y + 1, z).getState();
		    BlockState above2 = getPos1().getWorld().getBlockAt(x, y + 2, z).getState();

		    getSnapshots().add(currentState);
		    getSnapshots().add(above1);
		    getSnapshots().add(above2);
		}
	    }
	}
    }
    /**
     * Works like captureFloor without the upward shift. Any block added earlier through
     * addPlacedBlock makes placedBlocks non-empty, and then the capture is skipped.
     */
    public void captureUndo() {
	if (getUndoStates().isEmpty()) {
	    if (getPlacedBlocks().isEmpty()) {
		int minX = Math.min(getPos1().getBlockX(), getPos2().getBlockX());
		int minY = Math.min(getPos1().getBlockY(), getPos2().getBlockY());
		int minZ = Math.min(getPos1().getBlockZ(), getPos2().getBlockZ());
		int maxX = Math.max(getPos1().getBlockX(), getPos2().getBlockX());
		int maxY = Math.max(getPos1().getBlockY(), getPos2().getBlockY());
		int maxZ = Math.max(getPos1().getBlockZ(), getPos2().getBlockZ());

		for (int x = minX; x <= maxX; x++) {
		    for (int y = minY; y <= maxY; y++) {
			for (int z = minZ; z <= maxZ; z++) {
			    Block block = getPos1().getWorld().getBlockAt(x, y, z);
			    getPlacedBlocks().add(block);
			    BlockState state = block.getState();
			    getUndoStates().add(state);
			}
		    }
		}
	    }
	}
    }
    /**
     * Writes back the states recorded by captureUndo, with update(true) forcing any type changes.
     */
    public void applyUndoStates() {
	for (BlockState blockstate : getUndoStates()) {
	    blockstate.update(true);
	}
    }
    /**
     * Unlike setFloor, this retypes every recorded block, air included.
     */
    public void fillPlacedBlocks(Material material) {
	for (Block block : getPlacedBlocks()) {
	    block.setType(material);
	}
    }
    /**
     * Clears only the eliminated and in-game groups; joined players and scores stay.
     */
    public void clearPlayers() {
	getEliminated().clear();
	getPlayersInGame().clear();
    }
    public void resetPlayers() {
	for (Player player : getPlayers() ) {
	    Messages.resetPlayer(player);
	}
    }
    public void clearInventories() {
	for (Player player : getPlayers()) {
	    player.getInventory().clear();
	}
    }
    /**
     * Each player gets one random colour used on all four pieces. Each channel comes from
     * nextInt(255), which gives 0 to 254.
     */
    public void dyeArmor() {
	for (Player player : getPlayers() ) {
	    Random random = new Random();
	    Color color = Color.fromRGB(random.nextInt(255), random.nextInt(255), random.nextInt(255));
	    player.getInventory().setHelmet(Messages.dyedItem(Material.LEATHER_HELMET, color));
	    player.getInventory().setChestplate(Messages.dyedItem(Material.LEATHER_CHESTPLATE, color));
	    player.getInventory().setLeggings(Messages.dyedItem(Material.LEATHER_LEGGINGS, color));
	    player.getInventory().setBoots(Messages.dyedItem(Material.LEATHER_BOOTS, color));
	}
    }
    /**
     * Appends every joined player without clearing, so calling it twice lists each player twice.
     */
    public void refillAvailable() {
	for (Player player : getPlayers()) {
	    getAvailablePlayers().add(player);
	}
    }
    /**
     * savedStates is filled only through setSavedStates.
     */
    public void applySavedStates() {
	for (BlockState blockstate : getSavedStates()) {
	    blockstate.update(true);
	}
    }
    /**
     * The kit item picks the items given. STONE_AXE, SIGN, BOAT, CHEST and FENCE all give the same
     * five stacks. addItem returns leftovers that are ignored here, so items that do not fit in an
     * inventory are not given.
     */
    public void giveKits() {
	if (getKitItem() == Material.STONE_AXE) {
	    for (Player player : getPlayers() ) {
		player.getInventory().addItem(new ItemStack(Material.GOLD_INGOT, 64));
		player.getInventory().addItem(new ItemStack(Material.WOOD, 64));
		player.getInventory().addItem(new ItemStack(Material.COBBLESTONE, 64));
		player.getInventory().addItem(new ItemStack(Material.STONE, 32));
		player.getInventory().addItem(new ItemStack(Material.STICK, 4));
	    }
	} else {
	    if (getKitItem() == Material.SIGN) {
		for (Player player : getPlayers() ) {
		    player.getInventory().addItem(new ItemStack(Material.GOLD_INGOT, 64));
		    player.getInventory().addItem(new ItemStack(Material.WOOD, 64));
		    player.getInventory().addItem(new ItemStack(Material.COBBLESTONE, 64));
		    player.getInventory().addItem(new ItemStack(Material.STONE, 32));
		    player.getInventory().addItem(new ItemStack(Material.STICK, 4));
		}
	    } else {
		if (getKitItem() == Material.BOAT) {
		    for (Player player : getPlayers() ) {
			player.getInventory().addItem(new ItemStack(Material.GOLD_INGOT, 64));
			player.getInventory().addItem(new ItemStack(Material.WOOD, 64));
			player.getInventory().addItem(new ItemStack(Material.COBBLESTONE, 64));
			player.getInventory().addItem(new ItemStack(Material.STONE, 32));
			player.getInventory().addItem(new ItemStack(Material.STICK, 4));
		    }
		} else {
		    // This branch adds three diamonds to the common five stacks.
		    if (getKitItem() == Material.DIAMOND_SWORD) {
			for (Player player : getPlayers() ) {
			    player.getInventory().addItem(new ItemStack(Material.GOLD_INGOT, 64));
			    player.getInventory().addItem(new ItemStack(Material.WOOD, 64));
			    player.getInventory().addItem(new ItemStack(Material.COBBLESTONE, 64));
			    player.getInventory().addItem(new ItemStack(Material.STONE, 32));
			    player.getInventory().addItem(new ItemStack(Material.STICK, 4));
			    player.getInventory().addItem(new ItemStack(Material.DIAMOND, 3));
			}
		    } else {
			if (getKitItem() == Material.CHEST) {
			    for (Player player : getPlayers() ) {
				player.getInventory().addItem(new ItemStack(Material.GOLD_INGOT, 64));
				player.getInventory().addItem(new ItemStack(Material.WOOD, 64));
				player.getInventory().addItem(new ItemStack(Material.COBBLESTONE, 64));
				player.getInventory().addItem(new ItemStack(Material.STONE, 32));
				player.getInventory().addItem(new ItemStack(Material.STICK, 4));
			    }
			} else {
			    if (getKitItem() == Material.FENCE) {
				for (Player player : getPlayers() ) {
				    player.getInventory().addItem(new ItemStack(Material.GOLD_INGOT, 64));
				    player.getInventory().addItem(new ItemStack(Material.WOOD, 64));
				    player.getInventory().addItem(new ItemStack(Material.COBBLESTONE, 64));
				    player.getInventory().addItem(new ItemStack(Material.STONE, 32));
				    player.getInventory().addItem(new ItemStack(Material.STICK, 4));
				}
			    } else
				if (getKitItem() == Material.DROPPER) {
				    for (Player player : getPlayers() ) {
					player.getInventory().addItem(new ItemStack(Material.GOLD_INGOT, 64));
					player.getInventory().addItem(new ItemStack(Material.WOOD, 64));
					player.getInventory().addItem(new ItemStack(Material.COBBLESTONE, 64));
					player.getInventory().addItem(new ItemStack(Material.BLAZE_ROD, 32));

					player.getInventory().addItem(new ItemStack(Material.WOOL, 4));
					player.getInventory().addItem(new ItemStack(Material.REDSTONE, 9));
					player.getInventory().addItem(new ItemStack(Material.DISPENSER, 1));
				    }
				} else {
				    // Any other kit item, null included, gets this set with only 12 cobblestone.
				    for (Player player : getPlayers() ) {
					player.getInventory().addItem(new ItemStack(Material.GOLD_INGOT, 64));
					player.getInventory().addItem(new ItemStack(Material.WOOD, 64));
					player.getInventory().addItem(new ItemStack(Material.COBBLESTONE, 12));
					player.getInventory().addItem(new ItemStack(Material.WOOL, 4));
					player.getInventory().addItem(new ItemStack(Material.REDSTONE, 9));
					player.getInventory().addItem(new ItemStack(Material.DISPENSER, 1));
				    }
				}
			}
		    }
		}
	    }
	}
    }
    /**
     * The same ItemStack object is passed to every player's addItem.
     */
    public void giveToAll(ItemStack item) {
	for (Player player : getPlayers() ) {
	    player.getInventory().addItem(item);
	}
    }
    /**
     * Removes only the first equal entry from sizes.
     */
    public void removeSize(ArenaSize size) {
	sizes.remove(size);
    }
    /**
     * Throws IllegalArgumentException for an empty list.
     */
    public Location randomLocation(List<Location> locations) {
	return locations.get(random.nextInt(locations.size()));
    }
    /**
     * Each player is reset before teleporting; spawns are drawn independently, so two players can
     * land on the same one.
     */
    public void teleportPlayers() {
	for (Player player : getPlayers() ) {
	    Messages.resetPlayer(player);
	    player.teleport(getRandomSpawn());
	}
    }
    public void tick() {
	ticks++;
    }
    /**
     * Uses the general spawns list, not the per-size spawns.
     */
    public void teleportEliminated() {
	for (Player player : getEliminated()) {
	    player.teleport(getRandomSpawn());
	}
    }
    /**
     * Throws IllegalArgumentException when spawns is empty.
     */
    public Location getRandomSpawn() {
	return getSpawns().get(random.nextInt(getSpawns().size()));
    }
    /**
     * Sets the value returned by both getSize and getArenaSize.
     */
    public void setTeam(ArenaSize size) {
	this.size = size;
    }
    /**
     * Sets kitItem, which drives giveKits and getKitName.
     */
    public void setIcon(Material material) {
	this.kitItem = material;
    }
    public void setKitItems(List<ItemStack> items) {
	this.kitItems = items;
    }
    public void setArenaName(String name) {
	this.arenaName = name;
    }
    public void setSpectate(Location spec) {
	this.spectate = spec;
    }
    public void addSize(ArenaSize size) {
	sizes.add(size);
    }
    public void addSpawn(Location spawn) {
	spawns.add(spawn);
    }
    public void setSpawnsBySize(HashMap<ArenaSize, List<Location>> spawnsBySize) {
	this.spawnsBySize = spawnsBySize;
    }
    public void setSpawnPoints(List<Location> spawnPoints) {
	this.spawnPoints = spawnPoints;
    }
    public void setLobby(Location lobby) {
	this.lobby = lobby;
    }
    public void setExit(Location exit) {
	this.exit = exit;
    }
    /**
     * Changes what getStatusText and therefore the signs show.
     */
    public void setStatus(ArenaStatus status) {
	this.status = status;
    }
    public void setPos1(Location pos1) {
	this.pos1 = pos1;
    }
    public void setPos2(Location pos2) {
	this.pos2 = pos2;
    }
    public void setCorner1(Location corner1) {
	this.corner1 = corner1;
    }
    public void setCorner2(Location corner2) {
	this.corner2 = corner2;
    }
    public void setExtraBlocks(List<Block> extra) {
	this.extraBlocks = extra;
    }
    public void setBlocks(List<Block> blocks) {
	this.blocks = blocks;
    }
    public void setClearBlocks(List<Block> blocks) {
	this.clearBlocks = blocks;
    }
    public void setWallBlocks(List<Block> blocks) {
	this.wallBlocks = blocks;
    }
    public void setMinPlayers(int min) {
	this.minPlayers = min;
    }
    public void setMaxPlayers(int max) {
	this.maxPlayers = max;
    }
    public void setCountdown(int countdown) {
	this.countdown = countdown;
    }
    public void setScores(HashMap<String, Integer> scores) {
	this.scores = scores;
    }
    public void setRound(int round) {
	this.round = round;
    }
    public void setTicks(int ticks) {
	this.ticks = ticks;
    }
    public void setChests(List<Chest> chests) {
	this.chests = chests;
    }
    public void setAvailablePlayers(List<Player> availablePlayers) {
	this.availablePlayers = availablePlayers;
    }
    public void addPlacedBlock(Block block) {
	placedBlocks.add(block);
    }
    public void setUndoStates(List<BlockState> blockStates) {
	this.undoStates = blockStates;
    }
    public void setSavedStates(List<BlockState> blockStates) {
	this.savedStates = blockStates;
    }
    public void setBlockStates(List<BlockState> blockStates) {
	this.blockStates = blockStates;
    }
    public void setSnapshots(List<BlockState> blockStates) {
	this.snapshots = blockStates;
    }
    public void setEntities(List<Entity> entities) {
	this.entities = entities;
    }
    public void setTracked(List<Tracker> tracked) {
	this.tracked = tracked;
    }
    public String getName() {
	return arenaName;
    }
    public ArenaSize getSize() {
	return size;
    }
    public ArenaSize getArenaSize() {
	return size;
    }
    /**
     * Throws NullPointerException if pos1 was never set.
     */
    public World getWorld() {
	return pos1.getWorld();
    }
    public Material getKitItem() {
	return kitItem;
    }
    public List<ItemStack> getItems() {
	return kitItems;
    }
    /**
     * Returns the lower-cased Material name with one decoded substring replaced by another, or an
     * empty string when no kit item is set.
     */
    public String getKitName() {
	if (getKitItem() != null) {
	    return getKitItem().name().toLowerCase().replace(StringCipher.decode(""), TextCipher.decode(""));
	}
	return "";
    }
    public Location getLobby() {
	return lobby;
    }
    public Location getExitLocation() {
	return exit;
    }
    public Location getSpectate() {
	return spectate;
    }
    public List<ArenaSize> getTeams() {
	return sizes;
    }
    public List<ArenaSize> getSizeOrder() {
	return sizeOrder;
    }
    public void setSizeOrder(List<ArenaSize> sizes) {
	this.sizeOrder = sizes;
    }
    public List<Location> getSpawns() {
	return spawns;
    }
    public HashMap<ArenaSize, List<Location>> getSpawnsBySize() {
	return spawnsBySize;
    }
    public List<Location> getSpawnPoints() {
	return spawnPoints;
    }
    public Location getPos1() {
	return pos1;
    }
    public Location getPos2() {
	return pos2;
    }
    public List<BlockState> getSnapshots() {
	return snapshots;
    }
    public List<Player> getEliminated() {
	return eliminated;
    }
    public String getSignLine0() {
	if (signLines.get(0) != null) {
	    return signLines.get(0);
	}
	return "";
    }
    public String getSignLine1() {
	if (signLines.get(1) != null) {
	    return signLines.get(1);
	}
	return "";
    }
    public String getSignLine2() {
	if (signLines.get(2) != null) {
	    return signLines.get(2);
	}
	return "";
    }
    /**
     * Returns a new list, so changing it leaves playerIndexes untouched. The key order follows
     * HashMap iteration.
     */
    public List<Integer> getLineKeys() {
	List<Integer> keys = new ArrayList<>();
	keys.addAll(playerIndexes.keySet());
	return keys;
    }
    public List<Player> getAvailablePlayers() {
	return availablePlayers;
    }
    public int getTicks() {
	return ticks;
    }
    public int getCountdown() {
	return countdown;
    }
    public int getRound() {
	return round;
    }
    public int getMaxPlayers() {
	return maxPlayers;
    }
    public int getMinPlayers() {
	return minPlayers;
    }
    public List<Block> getBlocks() {
	return blocks;
    }
    public List<Block> getExtraBlocks() {
	return extraBlocks;
    }
    public List<BlockState> getUndoStates() {
	return undoStates;
    }
    public List<BlockState> getBlockStates() {
	return blockStates;
    }
    public List<BlockState> getSavedStates() {
	return savedStates;
    }
    public List<Player> getPlayers() {
	return players;
    }
    public List<Block> getPlacedBlocks() {
	return placedBlocks;
    }
    public List<Chest> getChests() {
	return chests;
    }
    public List<Block> getClearBlocks() {
	return clearBlocks;
    }
    public List<Block> getWallBlocks() {
	return wallBlocks;
    }
    public List<Entity> getEntities() {
	return entities;
    }
    public ArenaStatus getStatus() {
	return status;
    }
    public Set<Player> getPlayersInGame() {
	return playersInGame;
    }
    public List<Tracker> getTracked() {
	return tracked;
    }
    public List<String> getRankedNames() {
	return rankedNames;
    }
    public HashMap<String, Integer> getScores() {
	return scores;
    }
    public Location getCorner1() {
	return corner1;
    }
    public Location getCorner2() {
	return corner2;
    }
    public int getTaskId() {
	return taskId;
    }
    public void setTaskId(int taskId) {
	this.taskId = taskId;
    }
    /**
     * Before setTaskId is called, this cancels task id 0.
     */
    public void cancelTimer() {
	Bukkit.getScheduler().cancelTask(taskId);
    }
    /**
     * Once sizeOrder is emptied, assignTeams throws ArithmeticException from the modulo as soon as
     * any player has joined.
     */
    public void clearActiveTeams() {
	getSizeOrder().clear();
    }
    // Deals the players round-robin over the active sizes and sends each to a spawn of its size
    public void assignTeams() {
	for (int i = 0; i < getPlayers().size(); i++) {
	    Player player = getPlayers().get(i);
	    ArenaSize team = getSizeOrder().get(i % getSizeOrder().size());
	    ArenaManager.getInstance().getPlayerSizes().put(player, team);
	    List<Location> teamSpawns = getSpawnsBySize().get(team);
	    if (teamSpawns != null && !teamSpawns.isEmpty()) {
		player.teleport(randomLocation(teamSpawns));
	    }
	}
    }
    /**
     * The floor capture is guarded and happens once, but captureSnapshot appends again on every
     * call.
     */
    public void startGame() {
	captureFloor();
	captureSnapshot();
    }
    public void prepare() {
	clearInventories();
    }
    /**
     * Sends the status text to all joined players through broadcast.
     */
    public void broadcastState() {
	broadcast(getStatusText());
    }
    /**
     * Asks the ScoreboardManager singleton to update every joined player's scoreboard.
     */
    public void refreshScoreboard() {
	for (Player player : getPlayers()) {
	    ScoreboardManager.getInstance().updateScoreboard(player);
	}
    }
    public void setKitType(KitType kitType) {
	this.kitType = kitType;
    }
    /**
     * Returns the live queue list, so callers add and remove kit types directly.
     */
    public List<KitType> getKitQueue() {
	return kitQueue;
    }
}
