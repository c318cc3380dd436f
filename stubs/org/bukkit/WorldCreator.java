// Part of the server stand-in in stubs/ (no Minecraft server can be had here), written from EvriVio's calls.
package org.bukkit;

public class WorldCreator {

	private final String name;

	public WorldCreator(String name) { this.name = name; }

	public String name() { return name; }
}
