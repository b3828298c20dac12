/*
 * Two states an arena moves between: waiting for players, or running a game.
 */
package app.arena;

public enum ArenaStatus {
	WAITING,
	RUNNING
}
