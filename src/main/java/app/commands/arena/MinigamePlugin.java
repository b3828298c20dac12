/*
 * Plugin entry point. On enable it opens the outgoing BungeeCord channel, binds the arena command,
 * loads the arenas and then loads the spawns of each loaded arena. It can also ask the proxy to
 * move a player to another server.
 */
package app.commands.arena;

import app.arena.Arena;
import app.arena.ArenaManager;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class MinigamePlugin extends JavaPlugin {

	@Override
	public void onEnable() {
		getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
		getCommand("arena").setExecutor(new ArenaCommand());
		// Arenas are loaded first because the loop below walks Arena.arenas.
		ArenaManager.getInstance().loadArenas();
		for (Arena arena : Arena.arenas) {
			ArenaManager.getInstance().loadSpawns(arena);
		}
	}

	/**
	 * @param player the player to send.
	 * @param server the name of the proxy's server to send the player to.
	 */
	public void sendToServer(Player player, String server) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			// The proxy reads a "Connect" subchannel followed by the target server name, each
			// written as length-prefixed modified UTF-8.
			out.writeUTF("Connect");
			out.writeUTF(server);
		} catch (IOException e) {
			// A write failure is only printed, and the message below is still sent with whatever
			// bytes were written.
			e.printStackTrace();
		}
		// This depends on the channel registered in onEnable.
		player.sendPluginMessage(this, "BungeeCord", bytes.toByteArray());
	}
}
