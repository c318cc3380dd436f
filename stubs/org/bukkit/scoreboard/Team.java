// Part of the server stand-in in stubs/ (no Minecraft server can be had here), written from EvriVio's calls.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;

public class Team {

	private final Set<Player> players = new HashSet<>();
	private boolean canSeeFriendlyInvisibles;

	public void setCanSeeFriendlyInvisibles(boolean value) { canSeeFriendlyInvisibles = value; }
	public void addPlayer(Player player) { players.add(player); }
	public boolean removePlayer(Player player) { return players.remove(player); }
}
