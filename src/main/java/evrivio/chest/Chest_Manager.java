/*
 * Builds the chest loot pool once, in the constructor: one single-item stack for each of eighteen
 * listed materials, added in list order. The chests map starts empty and nothing here fills it.
 */
package evrivio.chest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Chest_Manager {
	
	// Filled chests by location, so every player sees the same contents.
	public HashMap<Location, Inventory> chests = new HashMap<Location, Inventory>();
	// The loot that chests are filled from.
	public List<ItemStack> items = new ArrayList<ItemStack>();
	
	public Chest_Manager(){
		Material[] loot = {Material.WOOD_SWORD, Material.STONE_SWORD, Material.IRON_SWORD, Material.STONE_AXE,
				Material.BOW, Material.ARROW, Material.LEATHER_HELMET, Material.LEATHER_CHESTPLATE,
				Material.LEATHER_LEGGINGS, Material.LEATHER_BOOTS, Material.CHAINMAIL_CHESTPLATE, Material.IRON_HELMET,
				Material.IRON_BOOTS, Material.APPLE, Material.BREAD, Material.COOKED_BEEF, Material.COOKED_CHICKEN,
				Material.COMPASS};
		for(Material m : loot){
			items.add(new ItemStack(m));
		}
	}
	
}
