// Part of the server stand-in in stubs/ (no Minecraft server can be had here), written from EvriVio's calls.
package org.bukkit.inventory;

import org.bukkit.Material;

/** 36 slots, the first held in hand, and the armour. */
public class PlayerInventory extends Inventory {

	private final ItemStack[] armour = new ItemStack[4];

	public PlayerInventory(InventoryHolder holder) { super(holder, 36, "Inventory"); }

	/**
	 * Always slot 0; Bukkit uses the selected hotbar slot.
	 */
	public ItemStack getItemInHand() { return items[0] != null ? items[0] : new ItemStack(Material.AIR); }
	public void setItemInHand(ItemStack item) { items[0] = item; }
	public void setHelmet(ItemStack item) { armour[3] = item; }
	public void setChestplate(ItemStack item) { armour[2] = item; }
	public void setLeggings(ItemStack item) { armour[1] = item; }
	public void setBoots(ItemStack item) { armour[0] = item; }
}
