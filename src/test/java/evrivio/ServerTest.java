package evrivio;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;

/**
 * Each test starts a fresh server stand-in, in the ignored folder that surefire runs in, with an
 * empty plugins/EvriVio and no stats table, and loads the plugin as the server does.
 */
abstract class ServerTest {

	/**
	 * The same database and credentials that Settings.yml is written with.
	 */
	static final String DB = "jdbc:mysql://localhost:3306/datenbank";
	Server server;

	@BeforeEach
	void freshServer() throws Exception {
		Path plugins = Path.of("plugins");
		if (Files.exists(plugins)) {
			try (Stream<Path> files = Files.walk(plugins)) {
				// Reverse order deletes files before their folders, because a folder must be empty
				// to be deleted.
				files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
			}
		}
		// Dropped so that the plugin must create the table on enable.
		sql("DROP TABLE IF EXISTS SG_playerstats");
		server = new Server("world", "arena");
	}

	void enable() throws Exception {
		// Loads from the folder that holds plugin.yml, the test classes' root.
		server.getPluginManager().loadPlugin(new File(ServerTest.class.getResource("/plugin.yml").toURI()).getParentFile());
	}

	/** Writes a file under plugins/EvriVio. */
	static void write(String name, String text) throws Exception {
		Files.createDirectories(Path.of("plugins/EvriVio"));
		Files.writeString(Path.of("plugins/EvriVio", name), text);
	}

	static String read(String name) throws Exception { return Files.readString(Path.of("plugins/EvriVio", name)); }

	/** Maps.yml with these maps, each with four spawns in the arena. */
	static void maps(String... names) throws Exception {
		StringBuilder yml = new StringBuilder();
		for (String name : names) {
			yml.append(name).append(":\n  Name: ").append(name).append('\n');
			for (int i = 1; i <= 4; i++) {
				// Spawn i lies at x = i * 10 + 0.5: 10.5, 20.5, 30.5 and 40.5.
				yml.append("  ").append(i).append(": {world: arena, x: ").append(i * 10).append(".5, y: 64.0, z: 0.5}\n");
			}
		}
		write("Maps.yml", yml.toString());
	}

	/** Arena in Maps.yml and Map.yml, the lobby, spectator and hologram points, then the plugin. */
	void setUp() throws Exception {
		maps("Arena");
		write("Map.yml", "GameName: Arena\n");
		write("locs.yml", "Lobby: {world: world, x: 0.5, y: 64.0, z: 0.5}\nSpectator: {world: world, x: 0.5, y: 80.0, z: 0.5}\n"
				+ "Hologram: {world: world, x: 4.0, y: 64.0, z: 4.0}\n");
		enable();
	}

	Player join(String name) { return server.join(name, false); }

	/**
	 * 20 ticks per second.
	 */
	void seconds(int seconds) { server.tick(20 * seconds); }

	static void sql(String statement, Object... values) throws Exception {
		try (Connection con = DriverManager.getConnection(DB, "user", "passwort")) {
			// The statement closes along with the connection.
			PreparedStatement st = con.prepareStatement(statement);
			for (int i = 0; i < values.length; i++) {
				st.setObject(i + 1, values[i]);
			}
			st.execute();
		}
	}

	/** One value of the stats table, or null. */
	static String stat(String column, String player) throws Exception {
		try (Connection con = DriverManager.getConnection(DB, "user", "passwort")) {
			// The column is pasted into the SQL, so only known column names may be passed.
			PreparedStatement st = con.prepareStatement("SELECT " + column + " FROM SG_playerstats WHERE Player=?");
			st.setString(1, player);
			ResultSet rs = st.executeQuery();
			// null when the player has no row.
			return rs.next() ? rs.getString(1) : null;
		}
	}

	static void told(Player player, String text) {
		List<String> messages = player.getMessages();
		// A substring match; on failure every message the player got is listed.
		assertTrue(messages.stream().anyMatch(m -> m.contains(text)), player.getName() + " was not told '" + text + "': " + messages);
	}

	Location at(String world, double x, double y, double z) { return new Location(server.getWorld(world), x, y, z); }
}
