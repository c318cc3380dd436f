// Part of the server stand-in in stubs/ (no Minecraft server can be had here), written from EvriVio's calls.
package org.bukkit.scoreboard;

import java.util.HashMap;

public class Scoreboard {

	private final HashMap<String, Team> teams = new HashMap<>();

	public Team registerNewTeam(String name) {
		if (teams.containsKey(name)) {
			throw new IllegalArgumentException("Team " + name + " already exists");
		}
		Team team = new Team();
		teams.put(name, team);
		return team;
	}

	public Team getTeam(String name) { return teams.get(name); }
}
