// Part of the server stand-in in stubs/ (no Minecraft server can be had here), written from EvriVio's calls.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {

	private final String title;
	protected final ItemStack[] items;

	/** The holder is not called for and not kept. */
	public Inventory(InventoryHolder holder, int size, String title) {
		this.title = title;
		this.items = new ItemStack[size];
	}

	public String getTitle() { return title; }
	public void setItem(int slot, ItemStack item) { items[slot] = item; }
	public ItemStack[] getContents() { return items.clone(); }
	public void clear() { Arrays.fill(items, null); }

	/** Puts the item in the first empty slot. */
	public void addItem(ItemStack item) {
		// When full, the item is lost; Bukkit returns the leftovers.
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] == null) {
				items[slot] = item;
				return;
			}
		}
	}
}
