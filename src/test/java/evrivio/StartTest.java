package evrivio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class StartTest extends ServerTest {

	@Test
	void enablesWritesSettingsCreatesTableAndOffersTheMaps() throws Exception {
		maps("Forest", "Desert");
		server.getWorld("world").setTime(6000);
		enable();
		assertTrue(read("Settings.yml").contains("Datenbank: datenbank"));
		assertEquals(0, server.getWorld("world").getTime());
		assertFalse(server.getWorld("arena").isAutoSave());
		Player alice = server.join("Alice", false);
		assertNotNull(stat("Punkte", "Alice"));
		alice.performCommand("Vote");
		told(alice, "Forest Votes: 0");
		told(alice, "Desert Votes: 0");
	}
}
