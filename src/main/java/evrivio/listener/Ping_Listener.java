/*
 * Sets the server-list MOTD to "lobby-" or "InGame-" plus the map name depending on Main.status.
 * It also controls logins: they are refused during WARMUP, GRACE and RESTART. Otherwise a full
 * lobby can make room for a player with EvriVio.FullJoin by kicking a random player without it.
 */
package evrivio.listener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.server.ServerListPingEvent;

import evrivio.Main;
import evrivio.commands.SG_Command;
import evrivio.game.GameState;

public class Ping_Listener implements Listener{
	
	@EventHandler
	public void onPing(ServerListPingEvent e){
		if(Main.status == GameState.LOBBY){
			e.setMotd("lobby-" +SG_Command.getMap());
		}
		if(Main.status == GameState.WARMUP){
			e.setMotd("InGame-" +SG_Command.getMap());
		}
		if(Main.status == GameState.GRACE){
			e.setMotd("InGame-" +SG_Command.getMap());
		}
		if(Main.status == GameState.INGAME){
			e.setMotd("InGame-" +SG_Command.getMap());
		}
		if(Main.status == GameState.RESTART){
			e.setMotd("InGame-" +SG_Command.getMap());
		}
	}
	// 1 = may take a slot on a full server, 0 = may be kicked for such a player
	HashMap<String, Integer> JoinPower = new HashMap<String, Integer>();
	
	@EventHandler
	public void onLogin(PlayerLoginEvent e){
		Player p = e.getPlayer();
		if(Main.status != GameState.RESTART && Main.status != GameState.WARMUP && Main.status != GameState.GRACE){
			// A name's join power is stored on its first login seen by this listener and never
			// updated afterwards, so a later permission change does not alter it.
			if(p.hasPermission("EvriVio.FullJoin")){
				if(!JoinPower.containsKey(p.getName())){
					JoinPower.put(p.getName(), 1);
				}
			}else{
				if(!JoinPower.containsKey(p.getName())){
					JoinPower.put(p.getName(), 0);
				}
			}
			// The kick logic applies only at 24 or more online players and only in LOBBY; in other
			// states a full server is left to the default login handling.
			if(Bukkit.getOnlinePlayers().length >= 24){
			List<Player> kickable = new ArrayList<Player>();
			int has = JoinPower.get(p.getName());
			if(Main.status == GameState.LOBBY){
				// Only a joining player with power 1 collects kick candidates, and online players
				// with no stored entry are never chosen.
				if(has == 1){
					for(Player h : Bukkit.getOnlinePlayers()){
						if(JoinPower.containsKey(h.getName())){
							if(JoinPower.get(h.getName()) == 0){
								kickable.add(h);
							}
						}
					}
				}
				if(!kickable.isEmpty()){
					// A random player without FullJoin is kicked to make room and the login is
					// allowed; if none exists the login proceeds unchanged.
					kickable.get(new Random().nextInt(kickable.size())).kickPlayer(Main.pr + "You were Kicked to let a preium or higer join the server buy preium.");
					e.allow();
				}
			}
			}
		}else{
			if(Main.status == GameState.WARMUP || Main.status == GameState.GRACE){
				e.disallow(null, "§cThe game has stared wait 1 Minute then join");
			}
			if(Main.status == GameState.RESTART){
				e.disallow(null, "§cYou can't join when it is restarting.");
			}
		}
	}
}
