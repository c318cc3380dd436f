/*
 * Reloads a world by unloading it without saving and creating it again, so changes made during
 * play are discarded.
 */
package evrivio.utils;

import org.bukkit.Bukkit;
import org.bukkit.WorldCreator;

public class WorldReset {
	
	public static void unloadMap(String worldName) {
		Bukkit.getServer().unloadWorld(worldName, false);
	}
	
	
	public static void loadMap(String worldName) {
		Bukkit.getServer().createWorld(new WorldCreator(worldName));
	}
	
	
	public static void resetMap(String s) {
		unloadMap(s);
		loadMap(s);
	}
	
	
}
