/*
 * Holds a map's spawn locations and vote tally, and teleports online players onto those spawns,
 * recording each player's spawn in Global.locs by name.
 */
package evrivio.voting;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

import evrivio.Global;

public class Map {
	List<Location> loclist = new ArrayList<Location>();
	String name;
	
	// Voturi
	public int vote;

	// creeam maps
	public Map(String name, List<Location> loclist) {
		this.loclist = loclist;
		this.name = name;
		this.vote = 0;
	}
	public String getName() {
		return name;
	}
	
	public void addVote() {
		this.vote++;
	}
	
	public void spawnPlayers() {
		int i = 0;
		for (Player player : Bukkit.getOnlinePlayers()) {
			// Needs at least as many locations as online players, or get throws.
			player.teleport(loclist.get(i));
			
			Global.locs.put(player.getName(), loclist.get(i));
			i++;
		}
	}
}
