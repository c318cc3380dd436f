/*
 * During INGAME or GRACE, an alive player who right-clicks with a compass in hand gets the compass
 * pointed at the nearest player not in Main.spec. They also get a chat line with that player's
 * name and distance.
 */
package evrivio.listener;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

import evrivio.Global;
import evrivio.Main;
import evrivio.game.GameState;

public class InGame_Compass implements Listener{
	@EventHandler
	public void onCompassUse(PlayerInteractEvent e){
		Player p = e.getPlayer();
		if(!Global.alive.contains(p.getName())){
			return;
		}
		if(!(Main.status == GameState.INGAME || Main.status == GameState.GRACE)){
			return;
		}
		if(p.getItemInHand().getType()!=Material.COMPASS){
			return;
		}
		if(!(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK)){
			return;
		}
		// the nearest player in range who is not a spectator
		Player nearest = null;         
		// The search box reaches 100 blocks horizontally and 20 vertically each way. The loop
		// keeps the candidate with the smallest straight-line distance; candidates need only be
		// absent from Main.spec, not alive.
		for(Entity en : p.getNearbyEntities(100, 20, 100)) {
			if(en instanceof Player && !Main.spec.contains(en) && (nearest == null || p.getLocation().distance(en.getLocation()) < p.getLocation().distance(nearest.getLocation()))) {
				nearest = (Player) en;
			}         
		}
		if(nearest == null){
			return;
		}
		      
		if(!Main.spec.contains(nearest)){
			p.setCompassTarget(nearest.getLocation());
			// The cast truncates the distance, so 12.9 blocks is shown as 12.
			p.sendMessage(Main.pr + "§a"+nearest.getName()+" "+(int)p.getLocation().distance(nearest.getLocation())+" §6Bl§cke");
		}
	}
}
