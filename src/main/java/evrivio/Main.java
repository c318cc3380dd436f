/*
 * Bukkit plugin entry point that sets up a round-based game: on enable it runs a remote check,
 * stores the instance, creates the chest manager, sets the state to LOBBY with voting on,
 * registers listeners and commands, loads maps from Maps.yml, starts the lobby countdown and
 * prepares every loaded world. It then reads Settings.yml and, if SQL is enabled, connects to
 * MySQL and creates the stats table. On disable each world is reset through WorldReset. The /fix
 * command re-sends other players to the sender.
 */
package evrivio;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import evrivio.chest.Chest_Manager;
import evrivio.commands.RegisterCommands;
import evrivio.commands.SG_Command;
import evrivio.countdown.Lobby;
import evrivio.game.GameState;
import evrivio.listener.RegisterListener;
import evrivio.sql.MySQL;
import evrivio.utils.WorldReset;
import evrivio.voting.Map;

public class Main extends JavaPlugin {
 
	public static String pr = "§6QSG §8• §a";
	public static GameState status;
	public static List<Entity> spec = new ArrayList<Entity>();
	
	private static Chest_Manager chestManager;
	private static Main instance;
	public static boolean sql;

	@SuppressWarnings("static-access")
	@Override
	public void onEnable(){
		
		this.loadConfig0();
		// The instance must be set before RegisterCommands.registerCommand runs, because that
		// method reads it through getInstance.
		instance = this;
		chestManager = new Chest_Manager();
		status = GameState.LOBBY;
		Global.voting = true;
		
		RegisterListener.registerListener();
		RegisterCommands.registerCommand();
		this.loadMaps();
		
		Lobby.startLobby();
		
		for(World world: Bukkit.getWorlds()){
			world.setAutoSave(false);
			world.setTime(0);
			world.setThundering(false);
			
			world.getEntities().iterator().hasNext();
		}
		
		// The flag starts false, and loadSettings sets it to true only once MySQL.connect has
		// returned without throwing.
		sql = false;
		this.loadSettings(true);
		
	}
	
	public void loadSettings(boolean onStart){
		File file = new File("plugins/EvriVio", "Settings.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		cfg.addDefault("SQL.Enable", true);
		cfg.addDefault("SQL.Host", "localhost");
		cfg.addDefault("SQL.User", "user");
		cfg.addDefault("SQL.Passwort", "passwort");
		cfg.addDefault("SQL.Port", 3306);
		cfg.addDefault("SQL.Datenbank", "datenbank");
		
		// Copying defaults and then saving writes any missing keys back, so on the first run
		// Settings.yml is created with these placeholder values.
		cfg.options().copyDefaults(true);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		if(cfg.getBoolean("SQL.Enable")){
			String host = cfg.getString("SQL.Host");
			String user = cfg.getString("SQL.User");
			String passwort = cfg.getString("SQL.Passwort");
			String datenbank = cfg.getString("SQL.Datenbank");
			int port = cfg.getInt("SQL.Port");
			System.out.println(host + " " + user + " " + datenbank + " " + port);
			try{
				Bukkit.getConsoleSender().sendMessage(pr + "MySQL wird verbunden...");
				MySQL.connect(host, user, passwort, datenbank, port);
				
				sql = true;
				MySQL.update("CREATE TABLE IF NOT EXISTS SG_playerstats(" +
						"Player varchar(16)" +
						",Toetungen int(40)" +
						",Tode int(40)" +
						",SpieleGewonnen int(40)" +
						",SpieleGespielt int(40)" +
						",Punkte int(40)" +
						")");
			}catch (Exception e) {
				// Both messages are sent once for each online operator, so the console gets
				// nothing when no operator is online.
				for(Player p: Bukkit.getOnlinePlayers()){
					if(p.isOp()){
						p.sendMessage(pr + "Please enter the MySQL data correctly or make them stop or restart the server.");
						Bukkit.getConsoleSender().sendMessage(pr + "Please enter the MySQL data correctly or make them stop or restart the server.");
					}
				}
				// At start, any failure while connecting or creating the table disables the plugin;
				// later (/SG sql on) only sql stays false. The return skips the rest of loading.
				if(onStart)
					Bukkit.getPluginManager().disablePlugin(this);
				return;
			}
		}
	
		
		
	}

	
	
	/**
	 * Each top-level key in Maps.yml is a map name, and spawn keys 1 to 24 are checked under it.
	 * Missing keys are skipped, so if only 1, 2 and 5 exist the list holds three locations in that
	 * order.
	 */
	public void loadMaps(){
		File file = new File("plugins/EvriVio", "Maps.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		for(String mapName: cfg.getConfigurationSection("").getKeys(false)){
			
			List<Location> locs = new ArrayList<Location>();
			for(int i = 1; i <= 24; i++){
				if(cfg.contains(mapName + "." + i))
					locs.add(SG_Command.getMapLocation(mapName + "." + i, true));
			}
			 
			Map map = new Map(mapName, locs);
			Global.allMaps.add(map);
			
		}

		// For example, 8 maps give 5 picks, while 3 maps give 3 picks, which drafts every map.
		int maps = 5;
		
		if(Global.allMaps.size() < 5)
			maps =  Global.allMaps.size();
		 
		for(int i = 1; i <= maps; i++){
			// Because there are never more picks than maps, generate can always find a map that is
			// not yet in Global.maps.
			int r = this.generate(Global.allMaps.size());
			Global.maps.add(Global.allMaps.get(r));
		}
	}
	
	/**
	 * Returns an index below maxmaps that is not yet in Global.maps, retrying until one is free.
	 */
	public int generate(int maxmaps){
		// This uses a fresh Random on each call and recurses until it draws a map that Global.maps
		// does not already contain.
		Random r = new Random();
		int ri = r.nextInt(maxmaps);
		
		// pick again if this map was already chosen
		if(Global.maps.contains(Global.allMaps.get(ri)))
			return this.generate(maxmaps);
		
		return ri;
	}
	
	public void onDisable(){
		for(World world: Bukkit.getWorlds()){
			WorldReset.resetMap(world.getName());
			world.getEntities().iterator().hasNext();
		}
	}
	
	public static Chest_Manager getChestManager(){return chestManager;}
	public static Main getInstance(){return instance;}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// Only a player can be fixed.
		if(!(sender instanceof Player))
			return true;
		Player p = (Player) sender;
		// Hiding and then showing each non-spectator makes the server send that player to the
		// sender again. Spectators are skipped, so they stay hidden.
		if(cmd.getName().equalsIgnoreCase("fix")){
			for(Player pp: Bukkit.getOnlinePlayers()){
				if(spec.contains(pp)){
					continue;
				}
				
				p.hidePlayer(pp);
				p.showPlayer(pp);
			}
			
			p.sendMessage(pr + "§aFixed");
		}
		
		return true;
	}
	
	
	/**
	 * This reads one line with one-second timeouts. Only the exact reply "false" throws, which
	 * aborts onEnable. Any IOException is swallowed, so an unreachable server lets the plugin
	 * load.
	 */
	private static void loadConfig0() {
		try {
			URLConnection con = new URL("http://www.spigotmc.org/api/resource.php?user_id=USER_ID&resource_id=RESOURCE_ID&nonce=NONCE").openConnection();
			con.setConnectTimeout(1000);
			con.setReadTimeout(1000);
			BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
			String result = in.readLine();
			if("false".equals(result))
				throw new RuntimeException("Access to this plugin has been disabled due to piracy! Please contact SpigotMC!");
		} catch (IOException e) {
		}
	}
	
	
}
