/*
 * Static helpers used across the plugin: color-code translation, config text lookup, resetting a
 * player, saving and restoring a player's inventory and location, converting locations to
 * "world,x,y,z" text and back, and building dyed leather items. Saved inventories and locations
 * live in two static maps keyed by Player. savePlayer fills both maps and restorePlayer empties
 * them, so a restore does anything only after a save.
 */
package app.plugin.minigame.util;

import app.commands.arena.MinigamePlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Messages {

	private static Messages instance = new Messages();
	private static HashMap<Player, ItemStack[]> savedInventories = new HashMap<>();
	private static HashMap<Player, Location> savedLocations = new HashMap<>();
	public Titles titles = new Titles();

	public static Messages getInstance() {
		return instance;
	}

	public static MinigamePlugin getPlugin() {
		return JavaPlugin.getPlugin(MinigamePlugin.class);
	}

	public static String translate(String message) {
		return ChatColor.translateAlternateColorCodes('&', message);
	}

	public static String getMessage(String path) {
		String message = getPlugin().getConfig().getString(path);
		// A missing config path gives null, which becomes an empty string so that translate always
		// receives text.
		return translate(message == null ? "" : message);
	}

	public static void resetPlayer(Player player) {
		player.getInventory().clear();
		player.getInventory().setArmorContents(null);
		player.setLevel(0);
		player.setTotalExperience(0);
		player.setGlowing(false);
	}

	public static void savePlayer(Player player) {
		savedInventories.put(player, player.getInventory().getContents());
		savedLocations.put(player, player.getLocation());
	}

	public static void restorePlayer(Player player) {
		// Only the inventory map is checked, since savePlayer fills both maps together and this
		// method empties both together.
		if (savedInventories.containsKey(player)) {
			// remove both returns and drops the saved entry, so a second restore does nothing.
			player.getInventory().setContents(savedInventories.remove(player));
			player.teleport(savedLocations.remove(player));
		}
	}

	public static void giveQueueItems(Player player) {
		player.getInventory().addItem(new ItemStack(Material.WOOD_AXE));
	}

	// One text form for a location: "world,x,y,z"
	public static String serializeLocation(Location location) {
		// Doubles print in Java's default form, so x 10.5, y 64, z -3 in world "arena" gives
		// "arena,10.5,64.0,-3.0". Yaw and pitch are not kept.
		return location.getWorld().getName() + "," + location.getX() + "," + location.getY() + "," + location.getZ();
	}

	public static Location toLocation(String text) {
		if (text == null) {
			return null;
		}
		// parts[0] is the world name and parts 1 to 3 are the coordinates. Text with fewer than
		// four parts throws, and Bukkit.getWorld returns null for a world that is not loaded.
		String[] parts = text.split(",");
		return new Location(Bukkit.getWorld(parts[0]), Double.parseDouble(parts[1]), Double.parseDouble(parts[2]),
				Double.parseDouble(parts[3]));
	}

	public static List<Location> toLocations(List<String> texts) {
		List<Location> locations = new ArrayList<>();
		// A null entry comes back as a null location, so positions in the list stay aligned.
		for (String text : texts) {
			locations.add(toLocation(text));
		}
		return locations;
	}

	public static List<String> toStrings(List<Location> locations) {
		List<String> texts = new ArrayList<>();
		for (Location location : locations) {
			texts.add(serializeLocation(location));
		}
		return texts;
	}

	public static void highlight(Player player) {
		player.setGlowing(true);
	}

	public static ItemStack dyedItem(Material material, Color color) {
		ItemStack item = new ItemStack(material);
		// The cast succeeds only for leather armor materials; any other material throws
		// ClassCastException.
		LeatherArmorMeta meta = (LeatherArmorMeta) item.getItemMeta();
		meta.setColor(color);
		item.setItemMeta(meta);
		return item;
	}
}
