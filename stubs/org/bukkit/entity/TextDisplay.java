// Part of the server stand-in in stubs/ (no Minecraft server can be had here), written from EvriVio's calls.
// A later Bukkit's type: the 1.7 API has no text display. It holds what a client would show.
package org.bukkit.entity;

public class TextDisplay extends Entity {

	private String text = "";

	public void setText(String value) { text = value; }
	public String getText() { return text; }
}
