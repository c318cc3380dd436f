// Part of the server stand-in in stubs/ (no Minecraft server can be had here), written from EvriVio's calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Fired once the player stands at the new place; a cancelled move puts it back. */
public class PlayerMoveEvent extends PlayerEvent {

	public PlayerMoveEvent(Player player) { super(player); }
}
