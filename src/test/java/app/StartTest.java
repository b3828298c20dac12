/*
 * Checks plug-in start-up. Enabling must read arena spawns from the arena config and a second set
 * of locations from the lobby config, and register the arena command's executor. sendToServer must
 * write a Connect plugin message to the player.
 */
package app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import app.arena.Arena;
import app.arena.ArenaManager;
import app.commands.arena.ArenaCommand;
import app.commands.arena.MinigamePlugin;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.List;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class StartTest {

	@Test
	void enablingLoadsTheArenasWithTheirSignsAndTheCommand() throws Exception {
		TestServer.start(() -> {
			// This hook runs after the configs are reset but before onEnable, so these
			// "world,x,y,z" entries are what enabling loads.
			ArenaManager.getInstance().arenaConfig.set("alpha", List.of("world,1.0,64.0,1.0", "world,2.0,64.0,2.0"));
			ArenaManager.getInstance().lobbyConfig.set("alpha", List.of("world,5.0,65.0,5.0"));
		});

		assertInstanceOf(ArenaCommand.class, TestServer.server.getPluginCommand("arena").getExecutor());
		Arena arena = ArenaManager.getInstance().getArena("alpha");
		assertNotNull(arena);
		assertEquals(2, arena.getSpawns().size());
		assertEquals(2.0, arena.getSpawns().get(1).getX());
		// The one lobby config entry becomes the arena's single spawn point, at block y 65.
		assertEquals(1, arena.getSpawnPoints().size());
		assertEquals(65, arena.getSpawnPoints().get(0).getBlockY());
	}

	@Test
	void sendToServerSendsTheConnectMessage() throws Exception {
		MinigamePlugin plugin = TestServer.start();
		Player player = TestServer.player("Alex");

		plugin.sendToServer(player, "lobby");

		// The message holds two UTF strings, "Connect" and then the target server name. Reading it
		// back works only if the plug-in registered its outgoing channel, because the player
		// throws otherwise.
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(player.getPluginMessages().get(0)));
		assertEquals("Connect", in.readUTF());
		assertEquals("lobby", in.readUTF());
	}
}
