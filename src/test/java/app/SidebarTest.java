/*
 * Checks the per-player sidebar scoreboard: how line text is cut to fit a team's 16-character
 * prefix and suffix, how the title is cut to 32 characters, which score numbers are accepted, and
 * how toggling assigns, hides and restores the sidebar objective. Each test gets a new server,
 * player and sidebar.
 */
package app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import app.scoreboard.PlayerSidebar;

import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Team;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SidebarTest {

	private Player alex;
	private PlayerSidebar sidebar;

	@BeforeEach
	void start() throws Exception {
		TestServer.start();
		alex = TestServer.player("Alex");
		sidebar = new PlayerSidebar(alex.getUniqueId());
	}

	@Test
	void linesAreCutToSixteenAndASplitLineKeepsItsColour() {
		// With an explicit prefix and suffix, both are simply cut to 16 characters, from 20 and
		// 19.
		sidebar.setLine(0, 2, "12345678901234567890", "abcdefghijklmnopqrs", false);
		// This 23-character line is split: the first 15 characters go to the prefix, and the
		// suffix starts with the carried-over §a code, so the tail keeps its colour.
		sidebar.setLine(0, 3, "\u00a7aA long line of twenty");
		sidebar.setLine(1, 4, "other");

		// Each line's team is named from the first two arguments as section-sign codes, so (0, 2)
		// gives §0§2 and (1, 4) gives §1§4.
		Team cut = sidebar.getScoreboard().getTeam("\u00a70\u00a72");
		assertEquals("1234567890123456", cut.getPrefix());
		assertEquals("abcdefghijklmnop", cut.getSuffix());
		Team split = sidebar.getScoreboard().getTeam("\u00a70\u00a73");
		assertEquals("\u00a7aA long line o", split.getPrefix());
		assertEquals("\u00a7af twenty", split.getSuffix());
		// A short line fits wholly in the prefix.
		assertEquals("other", sidebar.getScoreboard().getTeam("\u00a71\u00a74").getPrefix());
	}

	@Test
	void aScoreNumberOutsideZeroToFourteenIsRefused() {
		assertThrows(IllegalArgumentException.class, () -> sidebar.setLine(0, 15, "x"));
		assertThrows(IllegalArgumentException.class, () -> sidebar.setLine(0, -1, "x"));
	}

	@Test
	void theTitleIsCutToThirtyTwo() {
		sidebar.setTitle(0, "A title that is longer than thirty-two characters");

		assertEquals("A title that is longer than thir",
				sidebar.getScoreboard().getObjective(DisplaySlot.SIDEBAR).getDisplayName());
	}

	@Test
	void toggleShowsTheSidebarThenHidesAndShowsItsLines() {
		// The first toggle puts the sidebar's own scoreboard on the player.
		sidebar.toggleSidebar();
		assertSame(sidebar.getScoreboard(), alex.getScoreboard());

		// The second toggle removes the sidebar objective, and the third brings it back with an
		// empty name.
		sidebar.toggleSidebar();
		assertNull(sidebar.getScoreboard().getObjective(DisplaySlot.SIDEBAR));

		sidebar.toggleSidebar();
		assertEquals("", sidebar.getScoreboard().getObjective(DisplaySlot.SIDEBAR).getName());
	}
}
