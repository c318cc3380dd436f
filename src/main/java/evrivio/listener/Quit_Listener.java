/*
 * On quit or kick, turns off flight and replaces the leave message: LOBBY gets a broadcast
 * left-message and other states get none. During INGAME, the leaver's last attacker recorded in
 * Global.LastDamage is sent a message naming the leaver.
 */
package evrivio.listener;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import evrivio.Global;
import evrivio.Main;
import evrivio.game.GameState;

public class Quit_Listener implements Listener{
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e){
		Player p = e.getPlayer();
		p.setAllowFlight(false);
		p.setFlying(false);
		e.setQuitMessage(null);
		if(Main.status == GameState.LOBBY){
			e.setQuitMessage(Main.pr +"§e" + p.getName() +" §cHas left the game.");
		}else{
			if(Main.status == GameState.INGAME){
				// The entry is only read here, not removed, so the recorded attacker stays in the
				// map after the victim leaves.
				if(Global.LastDamage.containsKey(p)){
					Player d = Global.LastDamage.get(p);
					d.sendMessage(Main.pr+"§6You Have killed the player §a"+p.getName()+" §6.");
				}
			}
		}
	}
	
	@EventHandler
	public void onKick(PlayerKickEvent e){
		Player p = e.getPlayer();
		p.setAllowFlight(false);
		p.setFlying(false);
		e.setLeaveMessage(null);
		if(Main.status == GameState.LOBBY){
			e.setLeaveMessage(Main.pr +"§c" + p.getName() +" §cHas left the game.");
		}else{
			if(Main.status == GameState.INGAME){
				if(Global.LastDamage.containsKey(p)){
					Player d = Global.LastDamage.get(p);
					d.sendMessage(Main.pr+"§6 §a"+p.getName()+" .");
				}
			}
		}
	}
}
