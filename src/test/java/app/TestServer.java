/*
 * start builds a server under target/test-server and makes it the server that Bukkit's static
 * getters return. It then loads the plug-in from plugin.yml, empties the arena list, the player
 * maps and both configs, runs the caller's hook, and only then enables the plug-in. The other
 * helpers build locations, arenas and opped players in that server's one world, and advance its
 * scheduler.
 */
package app;

import app.arena.Arena;
import app.arena.ArenaManager;
import app.arena.ArenaSize;
import app.commands.arena.MinigamePlugin;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Starts the plug-in in a new stand-in server for each test, with the plug-in's shared state emptied.
 */
public final class TestServer {

	public static Server server;
	public static MinigamePlugin plugin;
	public static World world;

	public static MinigamePlugin start(Runnable beforeEnable) throws Exception {
		server = new Server(new File("target/test-server"));
		// This is set first because stub code such as Player.sendPluginMessage reaches the server
		// through Bukkit.getServer().
		Bukkit.setServer(server);
		world = server.getWorld("world");
		plugin = (MinigamePlugin) server.loadPlugin();
		// The arena list and the manager are static and outlive each server, so they are reset
		// here, before the hook and onEnable run.
		Arena.arenas.clear();
		ArenaManager manager = ArenaManager.getInstance();
		manager.playerArenas.clear();
		manager.getPlayerSizes().clear();
		// New empty configs replace any left over from an earlier test. The hook may fill them,
		// and StartTest relies on that.
		manager.arenaConfig = new YamlConfiguration();
		manager.lobbyConfig = new YamlConfiguration();
		beforeEnable.run();
		server.enablePlugin(plugin);
		return plugin;
	}

	public static MinigamePlugin start() throws Exception {
		return start(() -> {
		});
	}

	public static Location at(double x, double y, double z) {
		return new Location(world, x, y, z);
	}

	/** An arena over the region (0,60,0)-(2,60,2), exit at (100,64,100), each size with a spawn of its own. */
	public static Arena arena(String name, int maxPlayers, ArenaSize... sizes) {
		List<Location> spawns = new ArrayList<>(List.of(at(10, 64, 10), at(11, 64, 11)));
		Arena arena = new Arena(name, 1, maxPlayers, at(0, 70, 0), spawns, at(0, 60, 0), at(2, 60, 2),
				at(0, 80, 0), at(100, 64, 100), at(0, 60, 0));
		// Each extra size gets a one-spawn list at x 20, 21 and so on, at y 64 and z 20.
		int x = 20;
		for (ArenaSize size : sizes) {
			arena.getTeams().add(size);
			arena.getSpawnsBySize().put(size, List.of(at(x++, 64, 20)));
		}
		return arena;
	}

	public static Player player(String name) {
		Player player = server.addPlayer(name);
		// Made op because the stub player's hasPermission returns the op flag, so every permission
		// check passes.
		player.setOp(true);
		return player;
	}

	public static void ticks(int ticks) {
		server.getScheduler().runTicks(ticks);
	}

	private TestServer() {
	}
}
