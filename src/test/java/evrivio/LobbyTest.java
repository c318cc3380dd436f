/*
 * Covers what players see before and around the start of a round: chat messages, their level, who
 * and what they can see, the stats table rows and the server's ping text. Tests either enable the
 * plugin bare, with their own Maps.yml, or call setUp for the single map Arena.
 */
package evrivio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.TextDisplay;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** Joining, the vote, stats and the lobby countdown. */
class LobbyTest extends ServerTest {

	@Test
	void votesOnceByNumberUntilTheVoteEnds() throws Exception {
		maps("Forest", "Desert");
		enable();
		Player alice = join("Alice"), bob = join("Bob");
		// Vote takes the number of an offered map. A non-number is refused, and so is 3 when there
		// are only two maps; a second vote is refused as well.
		alice.performCommand("Vote x");
		told(alice, "This is not a valid number.");
		alice.performCommand("Vote 3");
		told(alice, "There are not so many maps to select.");
		alice.performCommand("Vote 2");
		told(alice, "The Map you chose have 1 Votes.");
		alice.performCommand("Vote 1");
		told(alice, "You can only vote once.");
		bob.performCommand("Vote 2");
		// The chosen name is cut from between "map " and the trailing " ." of Alice's message.
		// After 49 seconds the announced map must be the same one, and voting is closed.
		String chosen = alice.getMessages().stream().filter(m -> m.contains("You have chosen the map ")).findFirst().get();
		seconds(49);
		told(bob, "The map is " + chosen.substring(chosen.indexOf("map ") + 4, chosen.lastIndexOf(" .")));
		bob.performCommand("Vote");
		told(bob, "The Voteing Has ended.");
	}

	@Test
	void drawsAmongAllMapsWhenThereAreMoreThanFive() throws Exception {
		maps("M1", "M2", "M3", "M4", "M5", "M6");
		write("Settings.yml", "SQL:\n  Enable: false\n");
		boolean offered = false;
		// With six maps, not every start offers M6. Up to 20 fresh servers are started until one
		// offers it.
		for (int start = 0; start < 20 && !offered; start++) {
			server = new org.bukkit.Server("world", "arena");
			enable();
			Player alice = join("Alice");
			alice.performCommand("Vote");
			offered = alice.getMessages().stream().anyMatch(m -> m.contains("M6 Votes"));
		}
		assertTrue(offered);
	}

	@Test
	void statsShowTheCallersOwnRow() throws Exception {
		enable();
		Player alice = join("Alice");
		join("Bob");
		// Alice's row was created on her join. Its points stay at 100, the value Dave's new row
		// also gets in another test.
		sql("UPDATE SG_playerstats SET Toetungen=?, Tode=?, SpieleGewonnen=?, SpieleGespielt=? WHERE Player=?", 3, 2, 1, 4, "Alice");
		alice.performCommand("Stats");
		for (String line : new String[] {"Points: 100", "Victories: 1", "Kills: 3", "Deaths: 2", "Games Played: 4"}) {
			told(alice, line);
		}
	}

	@Test
	void joinInTheLobbyResetsThePlayerAndShowsTheStatsHologramToThemAlone() throws Exception {
		setUp();
		// The row exists before Alice joins, so her 150 points are kept. The KD line is kills over
		// deaths: 3 / 2 = 1.5.
		sql("INSERT INTO SG_playerstats VALUES (?, ?, ?, ?, ?, ?)", "Alice", 3, 2, 1, 4, 150);
		Player bob = join("Bob");
		Player alice = join("Alice");
		told(bob, "Alice has Joined the Game.");
		seconds(1);
		// After one second, Alice stands at the lobby point's x of 0.5.
		assertEquals(0.5, alice.getLocation().getX());
		List<Entity> texts = server.getWorld("world").getEntities().stream().filter(e -> e instanceof TextDisplay).toList();
		// Each joiner gets a display of their own, two in all, and Bob cannot see Alice's.
		assertEquals(2, texts.size());
		TextDisplay own = (TextDisplay) texts.stream().filter(alice::canSee).findFirst().get();
		assertFalse(bob.canSee(own));
		assertEquals("Stats of Alice\nPoints: 150\nKills: 3\nDeaths: 2\nGames Played: 4\nGames Won: 1\nKD: 1.5", org.bukkit.Server.strip(own.getText()));
	}

	@Test
	void fixShowsEveryPlayerAgain() throws Exception {
		enable();
		Player alice = join("Alice"), bob = join("Bob");
		alice.hidePlayer(bob);
		alice.performCommand("fix");
		assertTrue(alice.canSee(bob));
		told(alice, "Fixed");
	}

	@Test
	void countsDownWithTwoPlayersThenSpawnsThemOnTheMap() throws Exception {
		setUp();
		Player alice = join("Alice");
		alice.getInventory().setItemInHand(new ItemStack(Material.STONE));
		seconds(2);
		// With one player the level stays at 120. Once Bob joins it counts down, reading 119 two
		// seconds later.
		assertEquals(120, alice.getLevel());
		join("Bob");
		seconds(2);
		assertEquals(119, alice.getLevel());
		// Both the damage and the held stone are undone when players move to the map: health is
		// back to 20 and the hand is empty.
		alice.damage(5, null);
		seconds(119);
		for (String line : new String[] {"The lobby ends in 60 Sekunden.", "The map is Arena", "The match begins."}) {
			told(alice, line);
		}
		assertTrue(alice.getSounds().containsAll(List.of(Sound.NOTE_BASS, Sound.LEVEL_UP)));
		assertEquals("arena", alice.getWorld().getName());
		assertEquals(Material.AIR, alice.getItemInHand().getType());
		assertEquals(20, alice.getHealth());
		// Being moved onto the map counts as one game played.
		assertEquals("1", stat("SpieleGespielt", "Alice"));
	}

	@Test
	void quitAndKickAreAnnouncedInTheLobbyOnly() throws Exception {
		setUp();
		Player alice = join("Alice"), bob = join("Bob"), carol = join("Carol");
		carol.quit();
		told(alice, "Carol Has left the game.");
		bob.kickPlayer("bye");
		told(alice, "Bob Has left the game.");
		Player dave = join("Dave");
		// After 61 seconds the round has left the lobby, so Dave's quit is not announced.
		seconds(61);
		dave.quit();
		assertFalse(alice.getMessages().stream().anyMatch(m -> m.contains("Dave Has left")));
	}

	@Test
	void loginIsRefusedDuringWarmUpAndRestartAndLateJoinersSpectate() throws Exception {
		setUp();
		Player alice = join("Alice"), bob = join("Bob");
		// The ping text gives the phase and the map. It reads lobby-Arena before the lobby ends
		// and InGame-Arena after, when logins are refused.
		assertEquals("lobby-Arena", server.ping());
		seconds(61);
		assertEquals("InGame-Arena", server.ping());
		assertFalse(join("Carol").isOnline());
		seconds(51);
		// Dave joins at 112 seconds, once the game runs. He is let in as a flying spectator,
		// hidden from the others, with a new row of 100 points.
		Player dave = join("Dave");
		seconds(1);
		assertTrue(dave.isFlying());
		assertEquals(80.0, dave.getLocation().getY());
		assertFalse(alice.canSee(dave));
		assertEquals("100", stat("Punkte", "Dave"));
		// Bob's death ends the round, and a login during the restart is refused with a message.
		bob.damage(20, alice);
		Player erin = join("Erin");
		assertFalse(erin.isOnline());
		told(erin, "You can't join when it is restarting.");
	}

	@Test
	void aPlayerWithFullJoinKicksSomeoneFromAFullLobby() throws Exception {
		enable();
		// 24 plain players fill the lobby and a 25th is refused. An operator still gets in, and
		// the count stays at 24.
		for (int i = 0; i < 24; i++) {
			join("P" + i);
		}
		assertFalse(join("Late").isOnline());
		Player vip = server.join("Vip", true);
		assertTrue(vip.isOnline());
		assertEquals(24, server.getOnlinePlayers().length);
	}
}
