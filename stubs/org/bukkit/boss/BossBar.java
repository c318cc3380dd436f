// Part of the server stand-in in stubs/ (no Minecraft server can be had here), written from EvriVio's calls.
// A later Bukkit's type: the 1.7 API has no boss bar. It holds what a client would show.
package org.bukkit.boss;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class BossBar {

	private final List<Player> players = new ArrayList<>();
	private String title;
	private double progress = 1.0;

	public BossBar(String title) { this.title = title; }

	public void setTitle(String value) { title = value; }
	public String getTitle() { return title; }
	/**
	 * The value is not checked here, while Bukkit rejects progress outside 0 to 1.
	 */
	public void setProgress(double value) { progress = value; }
	public double getProgress() { return progress; }
	public void addPlayer(Player player) { players.add(player); }
	public void removePlayer(Player player) { players.remove(player); }
	public List<Player> getPlayers() { return players; }
}
