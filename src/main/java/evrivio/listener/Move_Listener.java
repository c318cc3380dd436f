/*
 * During WARMUP, holds each player who has a saved spot in Global.locs to that block column. A
 * move to a different block X or Z teleports them back to the saved location, keeping the
 * direction they were facing, so looking around stays free.
 */
package evrivio.listener;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

import evrivio.Global;
import evrivio.Main;
import evrivio.game.GameState;

public class Move_Listener implements Listener{
	@EventHandler
	public void onMove(PlayerMoveEvent e){
		Player p = e.getPlayer();
		if(Main.status == GameState.WARMUP){
			Location l = p.getLocation();
			int x = l.getBlockX();
			int z = l.getBlockZ();
			if(Global.locs.containsKey(p.getName())){
				Location l1 = Global.locs.get(p.getName());
				int x1 = l1.getBlockX();
				int z1 = l1.getBlockZ();
				if(!(x == x1 && z == z1)){
					l1.setDirection(p.getLocation().getDirection());
					p.teleport(l1);
				}
			}
		}
	}
}
