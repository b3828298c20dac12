/*
 * Checks two ArenaManager tasks. Finishing a running arena restores its saved block states, moves
 * players to the exit, empties the player map and the arena's player list, and sets WAITING.
 * Spawns for a size are stored under the arena name with the size appended. An arena list already
 * holding fifteen entries stops both adding and clearing.
 */
package app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.arena.Arena;
import app.arena.ArenaManager;
import app.arena.ArenaStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StopAndSizesTest {

	private ArenaManager manager;
	private Arena arena;
	private Player alex;

	@BeforeEach
	void start() throws Exception {
		TestServer.start();
		manager = ArenaManager.getInstance();
		arena = TestServer.arena("alpha", 12);
		alex = TestServer.player("Alex");
	}

	@Test
	void stoppingSendsPlayersOutAndPutsTheBlocksBack() {
		manager.joinArena(alex, arena);
		Block block = TestServer.at(1, 60, 1).getBlock();
		block.setType(Material.STONE);
		// The state is saved while the block is stone, and then the block is cleared, so only the
		// restore in finishArena can bring the stone back.
		arena.setSavedStates(new ArrayList<>(List.of(block.getState())));
		block.setType(Material.AIR);
		// The arena is set to RUNNING first, so the WAITING check below shows that finishArena
		// reset it.
		arena.setStatus(ArenaStatus.RUNNING);

		manager.finishArena(arena);

		assertEquals(Material.STONE, block.getType());
		// assertSame holds because teleport keeps the exact Location object it is given.
		assertSame(arena.getExitLocation(), alex.getLocation());
		assertFalse(manager.playerArenas.containsKey(alex));
		assertTrue(arena.getPlayers().isEmpty());
		assertEquals(ArenaStatus.WAITING, arena.getStatus());
	}

	@Test
	void sizeSpawnsAreSavedAndClearedUnderTheArena() {
		manager.addLocations(alex, arena, "SMALL", List.of(TestServer.at(1, 64, 2)));

		// Spawns for SMALL go under "alpha" plus "SMALL" as "world,x,y,z" strings, and the player
		// is given a wooden axe.
		assertEquals(List.of("world,1.0,64.0,2.0"), manager.arenaConfig.getStringList("alphaSMALL"));
		assertTrue(alex.getInventory().contains(Material.WOOD_AXE));

		manager.clearLocations(alex, arena, "SMALL");

		// Clearing leaves an empty string under the key rather than removing it.
		assertEquals("", manager.arenaConfig.getString("alphaSMALL"));
	}

	@Test
	void anArenaListOfFifteenEntriesTakesNoMore() {
		// With fifteen entries already under the arena's own key, neither call below writes the
		// size key or gives the axe. Instead the player gets two messages in all.
		manager.arenaConfig.set("alpha", Collections.nCopies(15, "world,0.0,64.0,0.0"));

		manager.addLocations(alex, arena, "SMALL", List.of(TestServer.at(1, 64, 2)));
		manager.clearLocations(alex, arena, "SMALL");

		assertNull(manager.arenaConfig.get("alphaSMALL"));
		assertFalse(alex.getInventory().contains(Material.WOOD_AXE));
		assertEquals(2, alex.getMessages().size());
	}
}
