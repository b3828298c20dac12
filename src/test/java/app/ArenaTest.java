/*
 * Unit tests for one Arena on a fresh test server, built by TestServer.arena("alpha", 12) with
 * Alex and Bo added. They cover capturing and restoring blocks, kits chosen by the round's icon,
 * ranking by score, the remaining-players text with elimination, and random picks.
 */
package app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.arena.Arena;
import app.commands.arena.ErrorMessages;

import java.util.List;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ArenaTest {

	private Arena arena;
	private Player alex;
	private Player bo;

	@BeforeEach
	void start() throws Exception {
		TestServer.start();
		arena = TestServer.arena("alpha", 12);
		alex = TestServer.player("Alex");
		bo = TestServer.player("Bo");
		arena.addPlayer(alex);
		arena.addPlayer(bo);
	}

	/**
	 * Sums stack amounts over every inventory slot and skips empty slots, so an item split across
	 * stacks counts as one total.
	 */
	private static int count(Player player, Material type) {
		int amount = 0;
		for (ItemStack item : player.getInventory().getContents()) {
			if (item != null && item.getType() == type) {
				amount += item.getAmount();
			}
		}
		return amount;
	}

	@Test
	void theRegionIsCapturedAndRestored() {
		Block inside = TestServer.at(1, 60, 1).getBlock();
		Block above = TestServer.at(1, 61, 1).getBlock();
		above.setType(Material.STONE);

		// The undo capture comes before the fill and the floor capture comes before setFloor, and
		// the test expects each apply to bring back the blocks as they were at that capture.
		arena.captureUndo();
		arena.fillPlacedBlocks(Material.WOOL);
		arena.captureFloor();
		arena.setFloor(Material.COBBLESTONE);
		assertEquals(Material.WOOL, inside.getType());
		assertEquals(Material.COBBLESTONE, above.getType());
		// The air block at (2,61,2) must stay air while the stone at (1,61,1) has become
		// cobblestone.
		assertEquals(Material.AIR, TestServer.at(2, 61, 2).getBlock().getType());

		arena.applyUndoStates();
		arena.applyBlockStates();
		assertEquals(Material.AIR, inside.getType());
		assertEquals(Material.STONE, above.getType());
	}

	@Test
	void kitsDependOnTheRoundsItem() {
		arena.setIcon(Material.DIAMOND_SWORD);
		arena.giveKits();
		assertEquals(3, count(alex, Material.DIAMOND));
		assertEquals(32, count(alex, Material.STONE));

		// Clearing between kits keeps one kit's items from adding to the next count.
		alex.getInventory().clear();
		arena.setIcon(Material.DROPPER);
		arena.giveKits();
		assertEquals(32, count(alex, Material.BLAZE_ROD));

		alex.getInventory().clear();
		arena.setIcon(Material.FURNACE);
		arena.giveKits();
		assertEquals(12, count(alex, Material.COBBLESTONE));
		assertEquals(0, count(alex, Material.STONE));
	}

	@Test
	void rankedNamesFollowTheScores() {
		arena.getScores().put("Alex", 1);
		arena.getScores().put("Bo", 3);
		arena.getScores().put("Cy", 2);
		arena.getScores().put("Dee", 2);

		arena.fillRankedNames();

		List<String> ranked = arena.getRankedNames();
		assertEquals(4, ranked.size());
		assertEquals("Bo", ranked.get(0));
		// Cy and Dee tie on 2, so only the set of places 1 and 2 is checked, not their order.
		assertEquals(Set.of("Cy", "Dee"), Set.copyOf(ranked.subList(1, 3)));
		assertEquals("Alex", ranked.get(3));
	}

	@Test
	void remainingTextNamesWhoIsStillInTheGame() {
		// No player has been added to the game yet, so the text is the "nobody" message.
		assertEquals(ErrorMessages.NO_PLAYERS.getMessage(), arena.getRemainingText());
		arena.addPlayerToGame(alex);
		assertTrue(arena.getRemainingText().contains("Alex"));
		// Adding a player to the game also gives them their first point and makes them glow.
		assertEquals(1, arena.getScores().get("Alex"));
		assertTrue(alex.isGlowing());
		arena.getScores().put("Bo", 0);
		arena.addPlayerToGame(bo);
		// With both players in the game, the text becomes the "everyone" message instead of a list
		// of names.
		assertEquals(ErrorMessages.ALL_PLAYERS.getMessage(), arena.getRemainingText());

		arena.eliminate(bo);
		// Eliminating Bo twice must still list Bo only once.
		arena.eliminate(bo);
		assertEquals(List.of(bo), arena.getEliminated());
		assertFalse(arena.getPlayersInGame().contains(bo));
	}

	@Test
	void aRandomPickIsTakenOnce() {
		// The refill puts both joined players into the pool that random picks draw from.
		arena.refillAvailable();

		Player first = arena.pickRandomPlayer();
		Player second = arena.pickRandomPlayer();

		// The players are compared by reference. Two picks from two players must differ and leave
		// the pool empty, so each pick is removed when taken.
		assertFalse(first == second);
		assertTrue(arena.getAvailablePlayers().isEmpty());
	}
}
