// Part of the server stand-in in stubs/ (no Minecraft server can be had here), written from EvriVio's calls.
// A later Bukkit's type: the 1.7 API has no boss bar.
package org.bukkit.boss;

public enum BarStyle {
	SOLID;
}
