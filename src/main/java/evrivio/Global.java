package evrivio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;

import evrivio.voting.Map;

public class Global {

	/**
	 * allMaps holds every map read from Maps.yml. maps holds the up to five distinct maps drawn from
	 * it for voting.
	 */
	public static List<Map> allMaps = new ArrayList<Map>();
	public static List<Map> maps = new ArrayList<Map>();
	public static HashMap<String, Location> locs = new HashMap<String, Location>();
	public static List<String> alive = new ArrayList<String>();
	public static HashMap<Player, Player> LastDamage = new HashMap<Player, Player>();
	
	public static Map winMap;
	
	public static boolean voting;
	
	public static void setTP(Player p){
	}
	
}
