/*
 * End-to-end tests of the game loop on a test server, advancing time in ticks. They cover the
 * countdown and start, size assignment, scoring, round changes, a reset mid-game and the final
 * results. Most tests use fill, which passes the given sizes to TestServer.arena("alpha", 3, ...)
 * and joins Alex, Bo and Cy in that order.
 */
package app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.arena.Arena;
import app.arena.ArenaManager;
import app.arena.ArenaSize;
import app.arena.ArenaStatus;
import app.commands.arena.ErrorMessages;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GameTest {

	private ArenaManager manager;
	/**
	 * Players are kept in join order, so players.get(0) is Alex, 1 is Bo and 2 is Cy.
	 */
	private List<Player> players = new ArrayList<>();

	@BeforeEach
	void start() throws Exception {
		TestServer.start();
		manager = ArenaManager.getInstance();
	}

	private Arena fill(ArenaSize... sizes) {
		Arena arena = TestServer.arena("alpha", 3, sizes);
		for (String name : List.of("Alex", "Bo", "Cy")) {
			Player player = TestServer.player(name);
			players.add(player);
			manager.joinArena(player, arena);
		}
		return arena;
	}

	private static boolean hasTitle(Player player, ErrorMessages title) {
		// The first element of each shown title is compared with the translated message text.
		return player.getTitles().stream().anyMatch(shown -> shown[0].equals(title.getMessage()));
	}

	// The hidden placeholders put text between the characters of a line, which keep their order
	private static boolean shows(Player player, String line) {
		return player.getMessages().stream().anyMatch(message -> {
			// at counts the characters of line matched so far, in order. For line "ab", the
			// message "xaybz" matches a, then b, reaches 2 and passes.
			int at = 0;
			for (char c : message.toCharArray()) {
				if (at < line.length() && c == line.charAt(at)) {
					at++;
				}
			}
			return at == line.length();
		});
	}

	@Test
	void aFullArenaWithThreeSizesCountsDownAndStartsTheFirstRound() {
		Arena arena = fill(ArenaSize.SMALL, ArenaSize.MEDIUM, ArenaSize.LARGE);

		// 200 ticks is 10 seconds at 20 ticks a second, and the countdown must be over by then.
		TestServer.ticks(200);

		assertEquals(ArenaStatus.RUNNING, arena.getStatus());
		Set<ArenaSize> sizes = new HashSet<>();
		for (Player player : players) {
			ArenaSize size = manager.getPlayerSizes().get(player);
			sizes.add(size);
			// Each player stands on the first spawn of the size assigned to them, and the three
			// players get three different sizes.
			assertEquals(arena.getSpawnsBySize().get(size).get(0), player.getLocation());
		}
		assertEquals(3, sizes.size());

		TestServer.ticks(100);

		// The first round has taken one type out of a queue of 15 rounds, leaving 14, and Alex
		// holds gold ingots from the kit.
		assertEquals(14, arena.getKitQueue().size());
		assertTrue(players.get(0).getInventory().contains(Material.GOLD_INGOT));
	}

	@Test
	void aPlayerLeavingAndAnotherJoiningDuringTheCountdownRunsOneCountdown() {
		Arena arena = TestServer.arena("alpha", 4, ArenaSize.SMALL, ArenaSize.MEDIUM, ArenaSize.LARGE);
		for (String name : List.of("Alex", "Bo", "Cy", "Dee")) {
			Player player = TestServer.player(name);
			players.add(player);
			manager.joinArena(player, arena);
		}
		// One second into the countdown, Dee leaves and Eve takes the free place during the same
		// countdown.
		TestServer.ticks(20);
		manager.leaveArena(players.get(3));
		manager.joinArena(TestServer.player("Eve"), arena);
		TestServer.ticks(300);
		// Messages are cleared so the check below sees only what arrives in the last 40 ticks,
		// when no countdown line should appear.
		players.get(0).getMessages().clear();

		TestServer.ticks(40);

		assertEquals(ArenaStatus.RUNNING, arena.getStatus());
		// shows is used instead of equality because extra characters may sit between the letters
		// of the line.
		assertFalse(shows(players.get(0), "Starting in"));
	}

	@Test
	void aFullArenaWithFewerSizesAsksForMore() {
		Arena arena = fill(ArenaSize.SMALL, ArenaSize.MEDIUM);

		TestServer.ticks(200);

		assertEquals(ArenaStatus.WAITING, arena.getStatus());
		List<String> messages = players.get(2).getMessages();
		// Two sizes among three players are not enough, so the arena keeps waiting and Cy's last
		// message is the needMorePlayers text.
		assertEquals(ErrorMessages.needMorePlayers.getMessage(), messages.get(messages.size() - 1));
	}

	@Test
	void thePlayerHoldingTheItemScoresAndTheNextRoundFollows() {
		Arena arena = fill(ArenaSize.SMALL, ArenaSize.MEDIUM, ArenaSize.LARGE);
		// 300 ticks cover the countdown and carry the game into its first round.
		TestServer.ticks(300);
		Player alex = players.get(0);
		// Holding the round's item lets the next once-a-second check count Alex as done.
		alex.getInventory().addItem(new ItemStack(arena.getKitItem()));

		TestServer.ticks(20);
		// One second later Alex has 1 point, while Bo, still without the item, has 0.
		assertEquals(1, arena.getScores().get("Alex"));
		assertEquals(0, arena.getScores().get("Bo"));

		// A full 60 seconds lets the round timer run out, since Bo never gets the item.
		TestServer.ticks(60 * 20);
		assertTrue(hasTitle(alex, ErrorMessages.WINNER_TITLE));
		assertTrue(hasTitle(players.get(1), ErrorMessages.LOSER_TITLE));
		assertFalse(hasTitle(players.get(1), ErrorMessages.WINNER_TITLE));
		// The team with this name holds the sidebar line whose prefix shows Alex's name and score.
		assertEquals("Alex 1", alex.getScoreboard().getTeam("\u00a70\u00a71").getPrefix());

		TestServer.ticks(120);
		// 13 left means a second round has started and taken its type from the queue.
		assertEquals(13, arena.getKitQueue().size());
	}

	@Test
	void aGameResetBetweenRoundsPlaysNoMoreRounds() {
		Arena arena = fill(ArenaSize.SMALL, ArenaSize.MEDIUM, ArenaSize.LARGE);
		TestServer.ticks(200);
		// Bo and Cy leave mid-game, leaving Alex alone, which resets the game; Bo then rejoins the
		// waiting arena.
		manager.leaveArena(players.get(1));
		manager.leaveArena(players.get(2));
		manager.joinArena(players.get(1), arena);

		TestServer.ticks(200);

		// Bo receives no gold-ingot kit, so the reset game starts no further round.
		assertFalse(players.get(1).getInventory().contains(Material.GOLD_INGOT));
	}

	@Test
	void afterTheLastRoundTheResultsAreShownAndTheArenaWaitsAgain() {
		Block floor = TestServer.at(1, 61, 1).getBlock();
		// The stone at (1,61,1) is removed once the game is running and must be back after the
		// game ends.
		floor.setType(Material.STONE);
		Arena arena = fill(ArenaSize.SMALL, ArenaSize.MEDIUM, ArenaSize.LARGE);
		TestServer.ticks(200);
		floor.setType(Material.AIR);

		// Every second each player gets the round's item, so each round ends early. The 400-second
		// cap stops the loop if the game never finishes.
		for (int second = 0; second < 400 && arena.getStatus() == ArenaStatus.RUNNING; second++) {
			for (Player player : players) {
				player.getInventory().addItem(new ItemStack(arena.getKitItem()));
			}
			TestServer.ticks(20);
		}
		TestServer.ticks(40);

		assertEquals(ArenaStatus.WAITING, arena.getStatus());
		assertTrue(arena.getKitQueue().isEmpty());
		assertTrue(arena.getPlayers().isEmpty());
		// After the last round the floor is stone again, and each player saw the game-over line
		// and stands at the exit location.
		assertEquals(Material.STONE, floor.getType());
		for (Player player : players) {
			assertTrue(shows(player, "The game is over!"));
			assertEquals(arena.getExitLocation(), player.getLocation());
		}
	}
}
