/*
 * Picks the map with the most votes from Global.maps, breaking ties at random, and stores it in
 * Global.winMap.
 */
package evrivio.voting;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import evrivio.Global;

public class Voting_Settings {
	
	// Terminam votarea
	public static void endVote() {
		// Starting below zero lets a map with zero votes still win.
		int highestval = -1;
		
		for (Map map : Global.maps) {
			if (map.vote > highestval) {
				highestval = map.vote;
			}
		}

		List<Map> list = new ArrayList<Map>();
		

		// adaugam mapele care au numarul asa.
		for (Map map2 : Global.maps) {
			if (map2.vote == highestval) {
				list.add(map2);
			}
		}
		
		Map pick = null;
		
		// Daca este doar unul il chemam
		if (list.size() == 1) {
			pick = list.get(0);
		} else if (list.size() > 1) {
			pick = list.get(new Random().nextInt(list.size()));
		}
		
		// With no maps, pick stays null and the previous winMap is kept.
		if (pick != null) {
			Global.winMap = pick;
		}
		
	}

}
