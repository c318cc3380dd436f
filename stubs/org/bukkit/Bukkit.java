// Part of the server stand-in in stubs/ (no Minecraft server can be had here), written from EvriVio's calls.
package org.bukkit;

import java.util.List;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

/** Static access to the one current server. */
public final class Bukkit {

	private static Server server;

	/**
	 * This stub replaces any earlier server, whereas Bukkit's setServer throws once a server is
	 * set.
	 */
	public static void setServer(Server current) { server = current; }
	public static Server getServer() { return server; }
	public static List<World> getWorlds() { return server.getWorlds(); }
	public static World getWorld(String name) { return server.getWorld(name); }
	public static Player[] getOnlinePlayers() { return server.getOnlinePlayers(); }
	public static Player getPlayer(String name) { return server.getPlayer(name); }
	public static PluginManager getPluginManager() { return server.getPluginManager(); }
	public static BukkitScheduler getScheduler() { return server.getScheduler(); }
	public static ScoreboardManager getScoreboardManager() { return server.getScoreboardManager(); }
	public static ConsoleCommandSender getConsoleSender() { return server.getConsoleSender(); }
	public static void broadcastMessage(String message) { server.broadcastMessage(message); }
	public static void shutdown() { server.shutdown(); }

	public static Inventory createInventory(InventoryHolder holder, int size, String title) {
		return new Inventory(holder, size, title);
	}

	/** A later Bukkit's boss bar: the 1.7 API has none. */
	public static BossBar createBossBar(String title, BarColor color, BarStyle style) {
		// Only the title reaches the bar here; Bukkit's createBossBar also applies the given color
		// and style.
		return server.createBossBar(title);
	}
}
