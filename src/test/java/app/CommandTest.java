/*
 * Tests the /arena command through the test server. The help text differs with permission, other
 * words are refused without it, a non-player sender gets one message, and an empty word empties
 * the caller's arena.
 */
package app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.arena.Arena;
import app.arena.ArenaManager;
import app.commands.arena.ErrorMessages;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandTest {

	@BeforeEach
	void start() throws Exception {
		TestServer.start();
	}

	@Test
	void helpShowsTheAdminLinesOnlyWithThePermission() {
		Player admin = TestServer.player("Admin");
		Player guest = TestServer.player("Guest");
		// Only the guest loses op; the admin keeps whatever the test server gives.
		guest.setOp(false);

		assertTrue(TestServer.server.dispatchCommand(admin, "/arena"));
		assertTrue(TestServer.server.dispatchCommand(guest, "/arena"));

		// The admin sees 8 lines and the guest sees 5, so three help lines depend on the
		// permission.
		assertEquals(8, admin.getMessages().size());
		assertEquals(5, guest.getMessages().size());
	}

	@Test
	void otherWordsAreRefusedWithoutThePermission() {
		Player guest = TestServer.player("Guest");
		guest.setOp(false);

		// A refused word makes dispatch return false and sends exactly one message.
		assertFalse(TestServer.server.dispatchCommand(guest, "/arena join"));
		assertEquals(1, guest.getMessages().size());
	}

	@Test
	void theConsoleIsRefused() {
		List<String> received = new ArrayList<>();
		// A minimal sender that records its messages and grants every permission, so only its not
		// being a player can cause the refusal.
		CommandSender console = new CommandSender() {
			public void sendMessage(String message) {
				received.add(message);
			}

			public boolean hasPermission(String node) {
				return true;
			}

			public String getName() {
				return "CONSOLE";
			}
		};

		assertTrue(TestServer.server.dispatchCommand(console, "/arena"));
		// The command answers a non-player with a single message and still reports success.
		assertEquals(1, received.size());
	}

	@Test
	void theEmptyWordEmptiesTheCallersArena() {
		Arena arena = TestServer.arena("alpha", 12);
		Player alex = TestServer.player("Alex");
		Player sam = TestServer.player("Sam");
		ArenaManager.getInstance().joinArena(alex, arena);
		ArenaManager.getInstance().joinArena(sam, arena);
		Player outside = TestServer.player("Bo");

		// The word after the space is empty. Alex's call empties the arena that both players
		// joined, while Bo, who is in no arena, gets only the not-in-game message.
		assertTrue(TestServer.server.dispatchCommand(alex, "/arena "));
		assertTrue(TestServer.server.dispatchCommand(outside, "/arena "));

		assertTrue(arena.getPlayers().isEmpty());
		assertEquals(List.of(ErrorMessages.notInGame.getMessage()), outside.getMessages());
	}
}
