/*
 * Handles chest loot during a round. A non-spectator right-clicking a chest in INGAME or GRACE
 * gets an inventory stored per block location in the chest manager. It is created on the first
 * open, so later opens show the same contents. In other states the click is cancelled.
 */
package evrivio.chest;

import java.util.HashMap;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;

import evrivio.Main;
import evrivio.game.GameState;

public class Chest_Listener implements Listener{

	@EventHandler
	public void onChestOpen(PlayerInteractEvent e){
		Player p = e.getPlayer();
		 if(e.getClickedBlock() != null && !Main.spec.contains(p))
			 if (e.getClickedBlock().getType() == Material.CHEST && e.getAction() == Action.RIGHT_CLICK_BLOCK) {
		        	Location loc = e.getClickedBlock().getLocation();
		       
		        	  if (Main.status == GameState.INGAME || Main.status == GameState.GRACE) {
		            	HashMap<Location, Inventory> chests = Main.getChestManager().chests;
		            	if(chests.containsKey(loc)) {
		            		e.setCancelled(true);
		            		p.openInventory(chests.get(loc));
		            	} else {
		            		e.setCancelled(true);
		            		Inventory inv = getNewChest();
		            		p.openInventory(inv);
		            		chests.put(loc, inv);
		            	}
		           } else {
		        	   e.setCancelled(true);
		           }
		        	
			 }
	}
	
	public Inventory getNewChest() {
		
        Inventory inv = Bukkit.createInventory(null, 27, "§7Chest");
       
        Random r = new Random();
       
        // nextInt(3) gives 0 to 2, so after adding 3 each chest receives 3 to 5 items.
        int Amount = r.nextInt(3);
        Amount += 3;
       
        for (int i = 1; i <= Amount; i++) {
        // Slots may repeat, so a later item can overwrite an earlier one and leave fewer filled
        // slots. An empty items list makes nextInt throw.
        int slot = r.nextInt(27);
       
        inv.setItem(slot, Main.getChestManager().items.get(r.nextInt(Main.getChestManager().items.size())));
        }
       
       
        return inv;
	}
	
}
