/*
 * Drives the plugin's admin command as an operator and as a plain player. It checks the chat
 * replies and the YAML files the command writes, forces an early start, and switches the database
 * connection off and on.
 */
package evrivio;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/** /SG, its alias of /EvriVio. */
class AdminTest extends ServerTest {

	@Test
	void setsPointsMapsAndSpawns() throws Exception {
		enable();
		// True makes the join an operator, which these commands need.
		Player admin = server.join("Admin", true);
		// With no argument, the command answers with its usage, which includes the sql line.
		admin.performCommand("SG");
		told(admin, "/SG sql <on|off>");
		admin.teleport(at("arena", 10.5, 64, 0.5));
		// Spawn 2 is set and then deleted, so only spawn 1 may remain in Maps.yml.
		for (String command : new String[] {"setLobby", "setSpectator", "setHologram", "createMap Arena", "setspawn Arena 1",
				"setspawn Arena 2", "delspawn Arena 2"}) {
			admin.performCommand("sg " + command);
		}
		String maps = read("Maps.yml");
		assertTrue(maps.contains("Name: Arena") && maps.contains("'1':") && !maps.contains("'2':"), maps);
		assertTrue(read("Map.yml").contains("GameName: Arena"));
		String locs = read("locs.yml");
		// world: arena shows that the points were saved at the admin's position in the arena
		// world.
		assertTrue(locs.contains("Lobby:") && locs.contains("Spectator:") && locs.contains("Hologram:") && locs.contains("world: arena"), locs);
	}

	@Test
	void refusesPlayersWithoutPermissionAndBadSpawns() throws Exception {
		enable();
		Player alice = join("Alice");
		alice.performCommand("EvriVio setLobby");
		told(alice, "No Permission.");
		assertFalse(Files.exists(Path.of("plugins/EvriVio/locs.yml")));
		Player admin = server.join("Admin", true);
		admin.performCommand("SG createMap Arena");
		admin.performCommand("SG createMap Arena");
		told(admin, "The Map Already exists.");
		// Spawn id 25 is refused, and a map that was never created is refused too. The expected
		// texts match the plugin's messages exactly as printed.
		admin.performCommand("SG delspawn Arena 25");
		told(admin, "Vaild spawn id.");
		admin.performCommand("SG setspawn Nowhere 1");
		told(admin, "the map dose not exists.");
	}

	@Test
	void startShortensTheLobbyAndTheWarmUp() throws Exception {
		maps("Arena");
		enable();
		Player admin = server.join("Admin", true);
		join("Bob");
		// With two players in the lobby, start cuts the countdown to 13 seconds, so 14 seconds
		// later the match has begun. A second start during warm-up brings the game on within 11
		// seconds.
		admin.performCommand("SG start");
		told(admin, "The Game Is starting in 13 Secs.");
		seconds(14);
		told(admin, "The match begins.");
		admin.performCommand("SG start");
		seconds(11);
		told(admin, "The game started.");
	}

	@Test
	void sqlGoesOffAndOnAndOnlyAFailedConnectionAtStartDisablesThePlugin() throws Exception {
		enable();
		Player admin = server.join("Admin", true);
		admin.performCommand("SG sql off");
		told(admin, "The connection was interrupted.");
		admin.performCommand("Stats");
		told(admin, "Stats are not enabled now.");
		admin.performCommand("SG sql on");
		told(admin, "The database has been successfully connected.");
		admin.performCommand("SG sql off");
		// With a wrong password in Settings.yml, the reconnect fails with two messages, and the
		// service then counts as off.
		write("Settings.yml", read("Settings.yml").replace("Passwort: passwort", "Passwort: wrong"));
		admin.performCommand("SG sql on");
		told(admin, "Please enter the MySQL data correctly");
		told(admin, "The data could not be Connected.");
		admin.performCommand("SG sql off");
		told(admin, "The MySQL service is already off.");
		// A new server reloads the plugin with the wrong password still in place. That failed
		// start-up connection leaves Vote unregistered, unlike the failed reconnect above.
		server = new org.bukkit.Server("world", "arena");
		enable();
		admin = server.join("Admin", true);
		admin.performCommand("Vote");
		told(admin, "Unknown command.");
	}
}
