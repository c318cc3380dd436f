// Part of the server stand-in in stubs/ (no Minecraft server can be had here), written from EvriVio's calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

/** The host: worlds, players, plugins, the scheduler and what a client would be shown. */
public class Server {

	private final List<World> worlds = new ArrayList<>();
	private final List<Player> players = new ArrayList<>();
	private final List<BossBar> bossBars = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private boolean running = true;
	/** The player slots, as many as the plugin's full lobby has. */
	private static final int SLOTS = 24;

	public Server(String... worldNames) {
		Bukkit.setServer(this);
		for (String name : worldNames) {
			createWorld(new WorldCreator(name));
		}
	}

	public List<World> getWorlds() { return new ArrayList<>(worlds); }
	public PluginManager getPluginManager() { return pluginManager; }
	public BukkitScheduler getScheduler() { return scheduler; }
	public ScoreboardManager getScoreboardManager() { return scoreboardManager; }
	public ConsoleCommandSender getConsoleSender() { return console; }
	public PluginCommand getPluginCommand(String name) { return pluginManager.getCommand(name); }
	public boolean isRunning() { return running; }

	public World getWorld(String name) {
		for (World world : worlds) {
			if (world.getName().equals(name)) {
				return world;
			}
		}
		return null;
	}

	public World createWorld(WorldCreator creator) {
		World world = getWorld(creator.name());
		if (world == null) {
			world = new World(this, creator.name());
			worlds.add(world);
		}
		return world;
	}

	/** Refuses the first world and any world with players; otherwise drops it, unsaved. */
	public boolean unloadWorld(String name, boolean save) {
		World world = getWorld(name);
		if (world == null || world == worlds.get(0)) {
			return false;
		}
		for (Player player : players) {
			if (player.getWorld() == world) {
				return false;
			}
		}
		return worlds.remove(world);
	}

	/** Where players join and respawn unless a plugin says otherwise. */
	public Location getSpawn() { return new Location(worlds.get(0), 0, 64, 0); }

	public Player[] getOnlinePlayers() { return players.toArray(new Player[0]); }

	/**
	 * This matches the exact name in any case, while Bukkit's getPlayer also matches the start of
	 * a name, which getPlayerExact does not.
	 */
	public Player getPlayer(String name) {
		for (Player player : players) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	/**
	 * A client connects: with every slot taken the login starts out refused as full; refused when
	 * the login's result is not ALLOWED, else online and joined.
	 */
	public Player join(String name, boolean op) {
		Player player = new Player(this, name, op, getSpawn());
		PlayerLoginEvent login = new PlayerLoginEvent(player);
		if (players.size() >= SLOTS) {
			login.disallow(PlayerLoginEvent.Result.KICK_FULL, "The server is full!");
		}
		pluginManager.callEvent(login);
		if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
			player.sendMessage("Disconnected: " + login.getKickMessage());
			return player;
		}
		players.add(player);
		PlayerJoinEvent join = new PlayerJoinEvent(player, name + " joined the game");
		pluginManager.callEvent(join);
		if (join.getJoinMessage() != null) {
			broadcastMessage(join.getJoinMessage());
		}
		return player;
	}

	/** Called once a quit or kick event has run. */
	public void remove(Player player) { players.remove(player); }

	/**
	 * This returns nothing, while Bukkit's broadcastMessage returns how many received the message.
	 */
	public void broadcastMessage(String message) {
		String text = strip(message);
		System.out.println(text);
		for (Player player : players) {
			player.getMessages().add(text);
		}
	}

	/** A client shows text without its colour codes. */
	public static String strip(String text) { return text.replaceAll("§.", ""); }

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		PluginCommand command = pluginManager.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command.");
			return false;
		}
		try {
			return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (Throwable t) {
			t.printStackTrace();
			sender.sendMessage("An internal error occurred while performing this command.");
			return false;
		}
	}

	/** Runs the given number of ticks, 20 a second, until the server stops. */
	public void tick(int ticks) {
		for (int i = 0; i < ticks && running; i++) {
			scheduler.tick();
		}
	}

	/** A client's server list entry: returns the MOTD. */
	public String ping() {
		ServerListPingEvent event = new ServerListPingEvent("A Minecraft Server");
		pluginManager.callEvent(event);
		return event.getMotd();
	}

	public void shutdown() {
		System.out.println("Stopping the server");
		pluginManager.disablePlugins();
		running = false;
	}

	/**
	 * Only a title is taken here, while Bukkit's createBossBar also takes a colour, a style and
	 * flags.
	 */
	public BossBar createBossBar(String title) {
		BossBar bar = new BossBar(title);
		bossBars.add(bar);
		return bar;
	}

	public List<BossBar> getBossBars() { return bossBars; }
}
