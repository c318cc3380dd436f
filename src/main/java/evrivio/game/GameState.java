/*
 * Round phases: lobby, warm-up, grace period, game, then restart.
 */
package evrivio.game;

public enum GameState {
	LOBBY,
	WARMUP,
	GRACE,
	INGAME,
	RESTART;
}
