/*
 * Allows player-versus-player damage only during INGAME between two alive players who are not in
 * Main.spec. It records the latest attacker of each victim in Global.LastDamage, which
 * Quit_Listener reads when a player leaves.
 */
package evrivio.listener;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;

import evrivio.Global;
import evrivio.Main;
import evrivio.game.GameState;

public class Damage_Listener implements Listener{
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e){
		// Outside INGAME every entity-on-entity hit is cancelled, including ones between mobs;
		// during INGAME, hits not between two players are left untouched.
		if(Main.status == GameState.INGAME){
			if(e.getEntity() instanceof Player && e.getDamager() instanceof Player){
				Player p = (Player) e.getEntity();
				Player d = (Player) e.getDamager();
				if(Global.alive.contains(p.getName()) && Global.alive.contains(d.getName())){
					if(!Main.spec.contains(d) && !Main.spec.contains(p)){
						e.setCancelled(false);
						if(Global.LastDamage.containsKey(p)){
							Global.LastDamage.remove(p);
						}
						// Overwrites any earlier entry, so the map holds only the most recent
						// attacker per victim.
						Global.LastDamage.put(p, d);
					}else{
						e.setCancelled(true);
					}
				}else{
					e.setCancelled(true);
				}
				
			}
		}else{
			e.setCancelled(true);
		}
	}
	@EventHandler
	public void onConsume(PlayerItemConsumeEvent e){
		Player p = e.getPlayer();
		if(Main.spec.contains(p)){
			e.setCancelled(true);
		}else{
			// A non-spectator outside INGAME and WARMUP keeps whatever cancel state the event
			// already had.
			if(Main.status == GameState.INGAME || Main.status == GameState.WARMUP){
				e.setCancelled(false);
			}
			}
		}
	}
