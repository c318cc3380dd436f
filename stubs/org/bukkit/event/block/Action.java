// Part of the server stand-in in stubs/ (no Minecraft server can be had here), written from EvriVio's calls.
package org.bukkit.event.block;

/**
 * Bukkit's Action also has the left clicks and PHYSICAL.
 */
public enum Action {
	RIGHT_CLICK_AIR,
	RIGHT_CLICK_BLOCK;
}
