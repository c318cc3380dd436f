// Part of the server stand-in in stubs/ (no Minecraft server can be had here), written from EvriVio's calls.
package org.bukkit;

public enum Sound {
	NOTE_BASS,
	LEVEL_UP;
}
