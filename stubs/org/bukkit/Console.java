// Part of the server stand-in in stubs/ (no Minecraft server can be had here), written from EvriVio's calls.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.boss.BossBar;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.TextDisplay;
import org.bukkit.inventory.ItemStack;

/**
 * The host's part: started in a folder of its own with the worlds named on its command line, it
 * loads and enables the plugin named by -Dplugin, then reads one command a line, standing in for
 * the players and the operator, and prints what the server and each player are shown.
 */
public class Console {

	public static void main(String[] args) throws Exception {
		Server server = new Server(args.length == 0 ? new String[] {"world"} : args);
		server.getPluginManager().loadPlugin(new File(System.getProperty("plugin")));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while (server.isRunning() && (line = in.readLine()) != null) {
			if (!line.isBlank()) {
				try {
					run(server, line.trim().split(" +"));
				} catch (RuntimeException e) {
					System.out.println("? " + e);
				}
			}
		}
	}

	private static void run(Server server, String[] w) {
		switch (w[0]) {
			case "join" -> server.join(w[1], w.length > 2 && w[2].equals("op"));
			case "grant" -> player(server, w[1]).grant(w[2]);
			case "quit" -> player(server, w[1]).quit();
			case "kick" -> player(server, w[1]).kickPlayer("Kicked by an operator.");
			case "move" -> result(player(server, w[1]).move(location(server, player(server, w[1]).getWorld(), w, 2)));
			case "hold" -> player(server, w[1]).getInventory().setItemInHand(new ItemStack(Material.valueOf(w[2].toUpperCase())));
			case "place" -> result(player(server, w[1]).place(Material.valueOf(w[2].toUpperCase()), location(server, player(server, w[1]).getWorld(), w, 3).getBlock()));
			case "break" -> result(player(server, w[1]).breakBlock(location(server, player(server, w[1]).getWorld(), w, 2).getBlock()));
			case "click" -> result(player(server, w[1]).click(w.length > 2 ? location(server, player(server, w[1]).getWorld(), w, 2).getBlock() : null));
			case "eat" -> result(player(server, w[1]).eat());
			case "drop" -> result(player(server, w[1]).drop());
			case "pickup" -> result(player(server, w[1]).pickup(Material.valueOf(w[2].toUpperCase())));
			case "hunger" -> result(player(server, w[1]).hunger());
			case "hit" -> result(player(server, w[2]).damage(4, player(server, w[1])));
			case "kill" -> result(player(server, w[1]).damage(player(server, w[1]).getHealth(), w.length > 2 ? player(server, w[2]) : null));
			case "spawn" -> spawn(server, w);
			case "ping" -> System.out.println("MOTD: " + server.ping());
			case "wait" -> server.tick(Integer.parseInt(w[1]) * 20);
			case "look" -> look(server, player(server, w[1]));
			case "stop" -> server.shutdown();
			default -> {
				Player player = player(server, w[0]);
				String rest = String.join(" ", Arrays.copyOfRange(w, 1, w.length));
				if (rest.startsWith("/")) {
					player.performCommand(rest.substring(1));
				} else if (w.length > 1 && w[1].equals("say")) {
					player.chat(rest.substring(3).trim());
				} else {
					System.out.println("? unknown command: " + w[0]);
				}
			}
		}
	}

	private static Player player(Server server, String name) {
		Player player = server.getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException("no player " + name + " online");
		}
		return player;
	}

	/** x y z from w[from], in the world after them or else the given one. */
	private static Location location(Server server, World world, String[] w, int from) {
		return new Location(w.length > from + 3 ? server.getWorld(w[from + 3]) : world, Double.parseDouble(w[from]), Double.parseDouble(w[from + 1]), Double.parseDouble(w[from + 2]));
	}

	private static void result(boolean done) { System.out.println(done ? "  done" : "  cancelled"); }

	private static void spawn(Server server, String[] w) {
		String kind = w[1].substring(0, 1).toUpperCase() + w[1].substring(1).toLowerCase();
		Location at = location(server, server.getWorlds().get(0), w, 2);
		Entity entity;
		try {
			entity = at.getWorld().spawn(at, Class.forName("org.bukkit.entity." + kind).asSubclass(Entity.class));
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException("no creature " + w[1]);
		}
		result(at.getWorld().getEntities().contains(entity));
	}

	private static void look(Server server, Player p) {
		Location at = p.getLocation();
		System.out.printf("  at %s %.1f %.1f %.1f, health %.0f, food %d, level %d%s%n", at.getWorld().getName(), at.getX(), at.getY(), at.getZ(),
				p.getHealth(), p.getFoodLevel(), p.getLevel(), p.isFlying() ? ", flying" : "");
		List<String> sees = new ArrayList<>();
		for (Player other : server.getOnlinePlayers()) {
			if (other != p && p.canSee(other)) {
				sees.add(other.getName());
			}
		}
		System.out.println("  sees: " + sees);
		for (BossBar bar : server.getBossBars()) {
			if (bar.getPlayers().contains(p)) {
				System.out.printf("  boss bar: %s (%.0f%%)%n", Server.strip(bar.getTitle()), bar.getProgress() * 100);
			}
		}
		for (Entity entity : p.getWorld().getEntities()) {
			if (entity instanceof TextDisplay && p.canSee(entity)) {
				System.out.println("  text: " + Server.strip(((TextDisplay) entity).getText()).replace("\n", " | "));
			}
		}
		if (p.getOpenInventory() != null) {
			List<ItemStack> items = new ArrayList<>(Arrays.asList(p.getOpenInventory().getContents()));
			items.removeIf(item -> item == null);
			System.out.println("  open: " + Server.strip(p.getOpenInventory().getTitle()) + " " + items);
		}
	}
}
