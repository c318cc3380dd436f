/*
 * Holds a viewer, a position and some text lines. Calling show spawns one text display there, with
 * the lines joined by newlines, and reveals it to that viewer only.
 */
package evrivio.utils;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.entity.TextDisplay;

import evrivio.Main;

public class Hologram {
	
	private Player p;
	private Location loc;
	private String[] lines;
	
	public Hologram(Player p, Location loc, String... lines){
		this.p = p;
		this.loc = loc;
		this.lines = lines;
	}
	
	/**
	 * Shows the lines, top to bottom, at loc to p alone.
	 */
	public void show(){
		// Each call adds another display.
		TextDisplay text = loc.getWorld().spawn(loc, TextDisplay.class);
		text.setText(String.join("\n", lines));
		text.setVisibleByDefault(false);
		p.showEntity(Main.getInstance(), text);
	}
	
}
