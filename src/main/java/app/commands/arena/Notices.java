/*
 * Multi-line announcements for the end of a round and the end of a game, plus one admin notice
 * string. Each announcement keeps its raw lines as a fixed-size list.
 */
package app.commands.arena;

import java.util.Arrays;
import java.util.List;

public enum Notices {

	gameEnd("&6The game is over!", "&eBest scores: "),
	roundEnd("&6The round is over.", "&eCrafted in time: ");

	public static final String ADMIN_NOTICE = "This server runs the arena minigame.";

	private List<String> lines;

	Notices(String... lines) {
		this.lines = Arrays.asList(lines);
	}

	public List<String> getLines() {
		return lines;
	}
}
