/*
 * Gates world edits and item actions on the shared game state in Main.status and the name list
 * Global.alive. Placing and breaking are allowed only in narrow cases per phase, chat is
 * reformatted for every player, and consuming, dropping, interacting and picking up are allowed
 * only for names in the alive list. Each of those handlers sets the cancel flag explicitly either
 * way, so it overrides what earlier listeners decided.
 */
package evrivio.listener;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

import evrivio.Global;
import evrivio.Main;
import evrivio.game.GameState;

public class Block_Listener implements Listener{
	@EventHandler
	public void onBuild(BlockPlaceEvent e){
		// Cake placed during INGAME or GRACE falls into the empty branch, so the event keeps
		// whatever cancel state it arrived with.
		if((Main.status == GameState.INGAME || Main.status == GameState.GRACE) && e.getBlock().getType() == Material.CAKE_BLOCK){
		}else{
			// Otherwise only holders of EvriVio.LobbyBuild may place, and only while the state is
			// LOBBY.
			if(e.getPlayer().hasPermission("EvriVio.LobbyBuild")){
				if(Main.status != GameState.LOBBY){
					e.setCancelled(true);
				}
			}else{
				e.setCancelled(true);
			}
		}
	}
	@EventHandler
	public void onBreak(BlockBreakEvent e){
		Player p = e.getPlayer();
		if(Main.status == GameState.INGAME || Main.status == GameState.GRACE){
			// Only alive players may break ids 18 and 31, cake and melon during the game.
			if((e.getBlock().getTypeId() == 18 || e.getBlock().getTypeId() == 31 || e.getBlock().getType() == Material.CAKE_BLOCK || e.getBlock().getType() == Material.MELON_BLOCK) && Global.alive.contains(p.getName())){
				e.setCancelled(false);
			}else{
				e.setCancelled(true);
			}
		}else{
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onChat(PlayerChatEvent e){
		// The format string is read with format-style placeholders, so a literal percent sign in a
		// name or message is doubled to keep it from being taken as one.
		e.setFormat("§9"+e.getPlayer().getDisplayName().replace("%", "%%")+"§8> §f"+e.getMessage().replace("%", "%%"));
	}
	@EventHandler
	public void onConsume(PlayerItemConsumeEvent e){
		if(Global.alive.contains(e.getPlayer().getName())){
			
			e.setCancelled(false);
		}else{
			e.setCancelled(true);
		}
	}
	@EventHandler
	public void onDrop(PlayerDropItemEvent e){
		if(Global.alive.contains(e.getPlayer().getName())){
			
			e.setCancelled(false);
		}else{
			e.setCancelled(true);
		}
	}
	@EventHandler
	public void onInteract(PlayerInteractEvent e){
		if(Global.alive.contains(e.getPlayer().getName())){
			
			e.setCancelled(false);
		}else{
			e.setCancelled(true);
		}
	}
	@EventHandler
	public void onPickup(PlayerPickupItemEvent e){
		if(Global.alive.contains(e.getPlayer().getName())){
			
			e.setCancelled(false);
		}else{
			e.setCancelled(true);
		}
	}

}
