package evrivio.utils;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;

public class BossHealth {
	
	// One bar per player, shown to that player alone.
	private static HashMap<Player, BossBar> bars = new HashMap<Player, BossBar>();
	
	/**
	 * Shows p a boss bar with text, filled from 0 to 1; later calls update the same bar.
	 */
	public static void displayText(Player p, String text, double fill){
		BossBar bar = bars.get(p);
		if(bar == null){
			bar = Bukkit.createBossBar(text, BarColor.PURPLE, BarStyle.SOLID);
			bar.addPlayer(p);
			bars.put(p, bar);
		}
		bar.setTitle(text);
		// Bukkit throws IllegalArgumentException for a fill outside 0 to 1.
		bar.setProgress(fill);
	}
	
	public static void removeText(Player p){
		// Removing first makes a second call for the same player a no-op.
		BossBar bar = bars.remove(p);
		if(bar != null){
			bar.removePlayer(p);
		}
	}
	
}
