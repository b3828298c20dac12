/*
 * Fixed player-facing texts, including errors, round titles, join and leave notices and countdown
 * words. Each is stored with '&' color codes and turned into colored chat text by
 * Messages.translate.
 */
package app.commands.arena;

import app.plugin.minigame.util.Messages;

public enum ErrorMessages {

	LOSER_TITLE("&cToo late!"),
	WINNER_TITLE("&aWell done!"),
	ALL_PLAYERS("everyone"),
	NO_PLAYERS("nobody"),
	PLAYER_LIST("&eMade it: "),
	arenaNotFound("&cThat arena does not exist."),
	playerLeft("&eLeft the arena: "),
	notInGame("&cYou are not in a game."),
	needMorePlayers("&cThe arena needs at least three sizes to start."),
	arenaFull("&cThat arena is full."),
	arenaStarted("&cThat game has already started."),
	playerJoined("&aJoined the arena: "),
	alreadyInArena("&cYou are already in an arena."),
	starting("&eThe game is starting."),
	countdownTick("&eStarting in ");

	private String message;

	ErrorMessages(String message) {
		this.message = message;
	}

	/**
	 * Translation runs on every call, so the stored field always keeps the raw '&' form.
	 */
	public String getMessage() {
		return Messages.translate(message);
	}
}
