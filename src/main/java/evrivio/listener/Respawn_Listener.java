/*
 * Clears the boss-bar text whenever a player changes world or respawns. On respawn during a
 * running round, it also turns the player into a hidden, flying spectator placed at the Spectator
 * point; otherwise it sends them to the Lobby point.
 */
package evrivio.listener;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

import evrivio.Main;
import evrivio.commands.SG_Command;
import evrivio.game.GameState;
import evrivio.utils.BossHealth;

public class Respawn_Listener implements Listener {
	
	@EventHandler
	public void on(PlayerChangedWorldEvent e) {
		Player player = e.getPlayer();
	
		BossHealth.removeText(player);
	}
	
	@EventHandler
	public void on(PlayerRespawnEvent e) {
		Player player = e.getPlayer();
		
		BossHealth.removeText(player);
		
		// Grace and restart count as a running round too, so anyone respawning then also becomes a
		// spectator.
		if(Main.status == GameState.INGAME || Main.status == GameState.GRACE || Main.status == GameState.RESTART) {
			player.setAllowFlight(true);
			player.setFlying(true);
			player.sendMessage(Main.pr + "§3You are now Spectator.");
			
			for(Player players : Bukkit.getOnlinePlayers()) {
				players.hidePlayer(player);
			}
			
			e.setRespawnLocation(SG_Command.getLocation("Spectator", true));
		} else {
			e.setRespawnLocation(SG_Command.getLocation("Lobby", true));
		}
	}
	
	
}
