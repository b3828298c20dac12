/*
 * Tests joining and leaving arenas through ArenaManager. They cover where a joiner is sent and
 * what others see, each refusal and its message, leaving with inventory and place restored, and
 * the reset of a running game left with one player.
 */
package app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.arena.Arena;
import app.arena.ArenaManager;
import app.arena.ArenaStatus;
import app.commands.arena.ErrorMessages;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class JoinLeaveTest {

	private ArenaManager manager;

	@BeforeEach
	void start() throws Exception {
		TestServer.start();
		manager = ArenaManager.getInstance();
	}

	private static String lastMessage(Player player) {
		List<String> messages = player.getMessages();
		return messages.get(messages.size() - 1);
	}

	@Test
	void joiningSendsThePlayerToASpawnAndShowsTheArena() {
		Arena arena = TestServer.arena("alpha", 12);
		Location signAt = TestServer.at(5, 65, 5);
		// The sign is placed and registered as a spawn point before anyone joins, so Alex's join
		// updates its lines.
		signAt.getBlock().setType(Material.SIGN);
		arena.getSpawnPoints().add(signAt);
		Player sam = TestServer.player("Sam");
		manager.joinArena(sam, arena);
		Player alex = TestServer.player("Alex");
		alex.getInventory().addItem(new ItemStack(Material.DIAMOND));
		// The count is taken after Sam's own join, so only the notice about Alex is measured.
		int before = sam.getMessages().size();

		manager.joinArena(alex, arena);

		// The joiner's inventory is cleared on joining, so the diamond is gone while Alex is in
		// the arena.
		assertFalse(alex.getInventory().contains(Material.DIAMOND));
		assertTrue(arena.getSpawns().contains(alex.getLocation()));
		assertSame(arena, manager.playerArenas.get(alex));
		// Sam, already inside, gets exactly one message when Alex joins.
		assertEquals(before + 1, sam.getMessages().size());
		Sign sign = (Sign) signAt.getBlock().getState();
		assertEquals("alpha", sign.getLine(2));
		assertEquals("212", sign.getLine(3));
		assertEquals("alpha", alex.getScoreboard().getObjective(DisplaySlot.SIDEBAR).getDisplayName());
	}

	@Test
	void joiningIsRefusedForAnUnknownFullStartedOrSecondArena() {
		Player alex = TestServer.player("Alex");
		// With 1 as its second argument, this arena refuses Alex as full once Sam has joined.
		Arena full = TestServer.arena("full", 1);
		manager.joinArena(TestServer.player("Sam"), full);
		Arena started = TestServer.arena("started", 12);
		started.setStatus(ArenaStatus.RUNNING);
		Arena open = TestServer.arena("open", 12);

		// A null arena gets the not-found message.
		manager.joinArena(alex, null);
		assertEquals(ErrorMessages.arenaNotFound.getMessage(), lastMessage(alex));
		manager.joinArena(alex, full);
		assertEquals(ErrorMessages.arenaFull.getMessage(), lastMessage(alex));
		manager.joinArena(alex, started);
		assertEquals(ErrorMessages.arenaStarted.getMessage(), lastMessage(alex));
		manager.joinArena(alex, open);
		// A second join to the same arena is refused with alreadyInArena, and the arena still
		// holds Alex only once.
		manager.joinArena(alex, open);
		assertEquals(ErrorMessages.alreadyInArena.getMessage(), lastMessage(alex));
		assertEquals(1, open.getPlayers().size());
	}

	@Test
	void joiningAnArenaWithoutSpawnsKeepsThePlayersPlace() {
		Arena arena = TestServer.arena("alpha", 12);
		// With the spawn list emptied, a join still registers the player but moves no one.
		arena.getSpawns().clear();
		Player alex = TestServer.player("Alex");
		Location home = alex.getLocation();

		manager.joinArena(alex, arena);

		assertSame(arena, manager.playerArenas.get(alex));
		// assertSame checks for the very same Location object, so no teleport replaced it.
		assertSame(home, alex.getLocation());
	}

	@Test
	void leavingGivesTheInventoryAndPlaceBack() {
		Arena arena = TestServer.arena("alpha", 12);
		Player alex = TestServer.player("Alex");
		alex.getInventory().addItem(new ItemStack(Material.DIAMOND));
		Location home = alex.getLocation();
		manager.joinArena(alex, arena);

		manager.leaveArena(alex);

		assertTrue(alex.getInventory().contains(Material.DIAMOND));
		// The saved place and the main scoreboard come back, and the player is gone from both the
		// arena and the manager's map.
		assertSame(home, alex.getLocation());
		assertSame(TestServer.server.getScoreboardManager().getMainScoreboard(), alex.getScoreboard());
		assertFalse(arena.getPlayers().contains(alex));
		assertFalse(manager.playerArenas.containsKey(alex));
	}

	@Test
	void leavingWithoutAGameIsRefused() {
		Player alex = TestServer.player("Alex");

		// Leaving with no arena answers with the not-found message, not notInGame.
		manager.leaveArena(alex);

		assertEquals(ErrorMessages.arenaNotFound.getMessage(), lastMessage(alex));
	}

	@Test
	void aRunningGameLeftWithOnePlayerIsReset() {
		Arena arena = TestServer.arena("alpha", 12);
		Player alex = TestServer.player("Alex");
		Player sam = TestServer.player("Sam");
		manager.joinArena(alex, arena);
		manager.joinArena(sam, arena);
		// The arena is forced to running without a countdown, so any reset can only come from the
		// leave.
		arena.setStatus(ArenaStatus.RUNNING);

		manager.leaveArena(alex);
		// Two seconds of ticks give a delayed reset time to run.
		TestServer.ticks(40);

		assertEquals(ArenaStatus.WAITING, arena.getStatus());
		assertTrue(arena.getPlayers().isEmpty());
		assertFalse(manager.playerArenas.containsKey(sam));
		// Sam, the one player left, is removed and sent to the arena's exit location.
		assertSame(arena.getExitLocation(), sam.getLocation());
	}
}
