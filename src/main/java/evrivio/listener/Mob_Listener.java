/*
 * Cancels every creature spawn except pigs, cows and sheep, whatever the spawn reason or game
 * state.
 */
package evrivio.listener;

import org.bukkit.entity.Cow;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Sheep;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class Mob_Listener implements Listener{
	@EventHandler
	public void on(CreatureSpawnEvent e){
		LivingEntity l = e.getEntity();
		if(!(l instanceof Pig || l instanceof Cow || l instanceof Sheep)){
			e.setCancelled(true);
		}
	}
}
