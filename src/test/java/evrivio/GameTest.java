/*
 * Runs whole rounds on the single map Arena by advancing the server clock, at 20 ticks per second.
 * Each test checks what players are told, where they stand, their boss bar and their stats rows.
 * From the timings used, the warm-up has begun by 62 seconds, the game has started by 82, grace is
 * over by 112, and the game timer then runs 1200 seconds before the round ends without a winner.
 */
package evrivio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** Warm-up, grace and the game, on Arena with Alice and Bob. */
class GameTest extends ServerTest {

	Player alice;
	Player bob;

	/**
	 * setUp writes Arena and the lobby, spectator and hologram points, then enables the plugin.
	 * Two players are enough for the lobby countdown to run.
	 */
	void twoPlayers() throws Exception {
		setUp();
		alice = join("Alice");
		bob = join("Bob");
	}

	/**
	 * Returns the first boss bar shown to the player, or null if there is none; the tests use the
	 * null to check that a bar was removed.
	 */
	BossBar bar(Player player) {
		return server.getBossBars().stream().filter(b -> b.getPlayers().contains(player)).findFirst().orElse(null);
	}

	@Test
	void warmUpHoldsPlayersOnTheirSpawnThenGraceThenTheGame() throws Exception {
		twoPlayers();
		seconds(62);
		told(alice, "The round begins in 20 Sec");
		double x = alice.getLocation().getX();
		// During warm-up a move is undone, so x stays where the spawn put the player.
		alice.move(at("arena", x + 3, 64, 3));
		assertEquals(x, alice.getLocation().getX());
		seconds(20);
		told(alice, "The game started.");
		alice.move(at("arena", x + 3, 64, 3));
		assertEquals(x + 3, alice.getLocation().getX());
		seconds(30);
		told(alice, "the grace ends in 20 Sec.");
		told(alice, "The grace has ended , Fight now.");
	}

	@Test
	void theGameTimerEndsWithNoWinnerAndShutsDown() throws Exception {
		twoPlayers();
		seconds(112);
		// At 112 seconds, one second of the 1200-second game has passed, which gives 19:59 and a
		// fill of 1199/1200.
		assertEquals("EvriVio | InGame 19:59", org.bukkit.Server.strip(bar(alice).getTitle()));
		assertEquals(1199 / 1200.0, bar(alice).getProgress(), 1e-9);
		seconds(1200);
		// After the full 1200 seconds the bar is gone, but the server keeps running for another 10
		// seconds before it stops.
		told(alice, "he game is over no one");
		assertNull(bar(alice));
		assertTrue(server.isRunning());
		seconds(10);
		told(alice, "Unknown command.");
		assertFalse(server.isRunning());
	}

	@Test
	void theLastOneAliveWinsGetsStatsAndTheServerRestarts() throws Exception {
		twoPlayers();
		seconds(112);
		alice.move(at("arena", 50, 64, 50));
		// damage returns whether the hit went through. 20 points kill Bob, which leaves Alice as
		// the only one alive.
		assertTrue(bob.damage(20, alice));
		told(alice, "There are 1 Still alive");
		told(alice, "Bob was killed by Alice !");
		told(alice, "Alice Has won the Game");
		assertTrue(alice.getSounds().contains(Sound.LEVEL_UP));
		assertFalse(alice.getLocation().getX() == 50);
		assertEquals("1", stat("Tode", "Bob"));
		assertEquals("1", stat("Toetungen", "Alice"));
		assertEquals("1", stat("SpieleGewonnen", "Alice"));
		assertEquals("320", stat("Punkte", "Alice"));
		// Seventeen seconds after the win the countdown is at its last second, and one second
		// later the server stops.
		seconds(17);
		told(alice, "the Server Restartet in 1 Sec.");
		seconds(1);
		assertFalse(server.isRunning());
	}

	@Test
	void playersHurtEachOtherOnlyInTheGameAndNotAsSpectators() throws Exception {
		twoPlayers();
		assertFalse(bob.damage(4, alice));
		seconds(112);
		Player carol = join("Carol");
		// Carol joined after the start, so she is a spectator and her hit is cancelled. Bob loses
		// 4 of his 20 health to Alice.
		assertFalse(alice.damage(4, carol));
		assertTrue(bob.damage(4, alice));
		assertEquals(16, bob.getHealth());
		// Quitting mid-game is credited to Bob's last attacker as a kill.
		bob.quit();
		told(alice, "You Have killed the player Bob");
	}

	@Test
	void respawnIsAtTheLobbyBeforeTheGameAndAsASpectatorAfter() throws Exception {
		twoPlayers();
		// Dying before the game respawns the player in the lobby world, not flying.
		alice.teleport(at("arena", 9, 64, 9));
		alice.damage(20, null);
		assertEquals("world", alice.getWorld().getName());
		assertFalse(alice.isFlying());
		seconds(113);
		assertNotNull(bar(alice));
		// Leaving the arena world takes the boss bar away.
		alice.teleport(at("world", 9, 64, 9));
		assertNull(bar(alice));
		seconds(1);
		// A death during the game turns Bob into a flying spectator at the spectator point's
		// height of 80, with no bar and hidden from Alice.
		bob.damage(20, null);
		assertNull(bar(bob));
		assertTrue(bob.isFlying());
		assertEquals(80.0, bob.getLocation().getY());
		assertFalse(alice.canSee(bob));
	}

	@Test
	void chestsOpenInGraceAndGameWithTheSameLootForEveryone() throws Exception {
		twoPlayers();
		Block chest = at("arena", 3, 64, 3).getBlock();
		chest.setType(Material.CHEST);
		// In the lobby the click is cancelled and nothing opens. By 82 seconds the game has
		// started, and the chest holds one to five items.
		assertFalse(alice.click(chest));
		assertNull(alice.getOpenInventory());
		seconds(82);
		alice.click(chest);
		Inventory loot = alice.getOpenInventory();
		long items = java.util.Arrays.stream(loot.getContents()).filter(item -> item != null).count();
		assertTrue(items >= 1 && items <= 5);
		bob.click(chest);
		// Bob gets the very same Inventory object, not just equal contents.
		assertSame(loot, bob.getOpenInventory());
	}

	@Test
	void blocksItemsAndChatFollowTheGameState() throws Exception {
		twoPlayers();
		// Chat is shown as name> text, with the % passed through unchanged.
		alice.chat("100% sure");
		told(bob, "Alice> 100% sure");
		Player admin = server.join("Admin", true);
		// In the lobby an operator may place blocks, while a plain player may neither place nor
		// eat.
		assertTrue(admin.place(Material.STONE, at("world", 1, 64, 1).getBlock()));
		assertFalse(alice.place(Material.STONE, at("world", 2, 64, 1).getBlock()));
		assertFalse(alice.eat());
		admin.quit();
		seconds(112);
		// In the game, cake may be placed but stone may not. Long grass breaks, but the block
		// under the cake does not. Carol, a late joiner, can neither break, eat, pick up nor drop.
		assertTrue(alice.place(Material.CAKE_BLOCK, at("arena", 5, 64, 5).getBlock()));
		assertFalse(alice.place(Material.STONE, at("arena", 6, 64, 5).getBlock()));
		Player carol = join("Carol");
		Block grass = at("arena", 7, 64, 5).getBlock();
		grass.setType(Material.LONG_GRASS);
		assertFalse(carol.breakBlock(grass));
		assertFalse(alice.breakBlock(at("arena", 5, 63, 5).getBlock()));
		assertTrue(alice.breakBlock(grass));
		assertTrue(alice.eat());
		assertFalse(carol.eat());
		assertTrue(alice.pickup(Material.APPLE));
		assertFalse(carol.pickup(Material.APPLE));
		assertTrue(alice.drop());
		assertFalse(carol.drop());
	}

	@Test
	void hungerChangesOnlyInTheGameAndNeverForSpectators() throws Exception {
		twoPlayers();
		assertFalse(alice.hunger());
		seconds(112);
		assertTrue(alice.hunger());
		// In the game Alice's hunger change goes through and leaves her food at 19, while the late
		// joiner's is cancelled.
		assertEquals(19, alice.getFoodLevel());
		assertFalse(join("Carol").hunger());
	}

	@Test
	void onlyPigsCowsAndSheepSpawn() throws Exception {
		enable();
		Cow cow = server.getWorld("world").spawn(at("world", 1, 64, 1), Cow.class);
		Zombie zombie = server.getWorld("world").spawn(at("world", 2, 64, 1), Zombie.class);
		assertTrue(server.getWorld("world").getEntities().contains(cow));
		assertFalse(server.getWorld("world").getEntities().contains(zombie));
	}

	@Test
	void theCompassPointsAtTheNearestPlayerWhoIsNotASpectator() throws Exception {
		setUp();
		alice = join("Alice");
		bob = join("Bob");
		Player dave = join("Dave");
		// Carol joins late and is a spectator, so she is skipped although she is 5 blocks away.
		// Dave at 10 blocks is nearer than Bob at 60, so clicking with the compass and no block
		// names Dave and sets the target to his z of 10.
		seconds(112);
		alice.teleport(at("arena", 0, 64, 0));
		bob.teleport(at("arena", 60, 64, 0));
		dave.teleport(at("arena", 0, 64, 10));
		join("Carol").teleport(at("arena", 5, 64, 0));
		alice.getInventory().setItemInHand(new ItemStack(Material.COMPASS));
		alice.click(null);
		told(alice, "Dave 10 Blke");
		assertEquals(10.0, alice.getCompassTarget().getZ());
	}

	@Test
	void stopResetsEveryWorldItCan() throws Exception {
		enable();
		join("Alice");
		org.bukkit.World arena = server.getWorld("arena"), world = server.getWorld("world");
		// After shutdown, arena is a new World object while world is the same one, so only arena
		// was reset here.
		server.shutdown();
		assertFalse(arena == server.getWorld("arena"));
		assertSame(world, server.getWorld("world"));
	}
}
