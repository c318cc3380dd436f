// Part of the server stand-in in stubs/ (no Minecraft server can be had here), written from EvriVio's calls.
package org.bukkit.command;

public class Command {

	private final String name;

	public Command(String name) { this.name = name; }

	public String getName() { return name; }
}
