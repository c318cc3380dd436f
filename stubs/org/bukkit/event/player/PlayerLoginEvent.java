// Part of the server stand-in in stubs/ (no Minecraft server can be had here), written from EvriVio's calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent extends PlayerEvent {

	/**
	 * Bukkit also has KICK_BANNED, KICK_WHITELIST and KICK_OTHER.
	 */
	public enum Result {
		ALLOWED,
		KICK_FULL;
	}

	private Result result = Result.ALLOWED;
	private String kickMessage = "";

	public PlayerLoginEvent(Player player) { super(player); }

	public Result getResult() { return result; }
	public String getKickMessage() { return kickMessage; }

	public void allow() { result = Result.ALLOWED; }

	/** Refuses the login with that message; any result but ALLOWED refuses it, null too. */
	public void disallow(Result value, String message) {
		result = value;
		kickMessage = message;
	}
}
