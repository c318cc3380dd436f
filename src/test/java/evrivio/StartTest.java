/*
 * Checks plugin start-up in two cases. A normal enable writes Settings.yml, sets world time to 0,
 * turns off arena autosave, adds a stats row on join and offers both maps. An enable that gets a
 * licence reply of false stops before any of that.
 */
package evrivio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class StartTest extends ServerTest {

	@Test
	void enablesWritesSettingsCreatesTableAndOffersTheMaps() throws Exception {
		maps("Forest", "Desert");
		// Time is set to 6000 first, so the reset to 0 can be seen.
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

	/** The licence check's request goes to a local proxy that answers exactly "false". */
	@Test
	void aLicenceReplyOfFalseStopsEnabling() throws Exception {
		// Port 0 lets the system pick a free port. The thread answers one request with a bare HTTP
		// response whose body is false.
		try (ServerSocket proxy = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			Thread reply = new Thread(() -> {
				try (Socket client = proxy.accept()) {
					client.getInputStream().read(new byte[4096]);
					client.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\nfalse\n".getBytes());
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			});
			reply.start();
			// The licence request goes out through the HTTP proxy on this port.
			System.setProperty("http.proxyPort", String.valueOf(proxy.getLocalPort()));
			enable();
			reply.join();
		} finally {
			// Resetting the port in finally keeps later enables away from this socket, which is
			// closed by then.
			System.setProperty("http.proxyPort", "9");
		}
		assertFalse(Files.exists(Path.of("plugins/EvriVio/Settings.yml")));
		Player alice = join("Alice");
		alice.performCommand("Vote");
		told(alice, "Unknown command.");
	}
}
