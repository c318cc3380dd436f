/*
 * Registers each event listener class with the server's plugin manager under the main plugin
 * instance, so their handlers start receiving events.
 */
package evrivio.listener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;

import evrivio.Main;
import evrivio.chest.Chest_Listener;

public class RegisterListener {

	/**
	 * Each listener is a fresh instance bound to the plugin from Main.getInstance(); calling this
	 * a second time would register a second set of handlers.
	 */
	public static void registerListener() {
		PluginManager pm = Bukkit.getPluginManager();
		Main plugin = Main.getInstance();
		
		pm.registerEvents(new Join_Listener(), plugin);
		pm.registerEvents(new Quit_Listener(), plugin);
		pm.registerEvents(new Move_Listener(), plugin);
		pm.registerEvents(new Ping_Listener(), plugin);
		pm.registerEvents(new Death_Listener(), plugin);
		pm.registerEvents(new Damage_Listener(), plugin);
		pm.registerEvents(new Food_Listener(), plugin);
		pm.registerEvents(new Respawn_Listener(), plugin);
		pm.registerEvents(new Mob_Listener(), plugin);
		pm.registerEvents(new Chest_Listener(), plugin);
		pm.registerEvents(new Block_Listener(), plugin);
		pm.registerEvents(new InGame_Compass(), plugin);
	}
	
}
