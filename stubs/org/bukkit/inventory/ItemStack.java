// Part of the server stand-in in stubs/ (no Minecraft server can be had here), written from EvriVio's calls.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {

	private final Material type;

	public ItemStack(Material type) { this.type = type; }

	public Material getType() { return type; }

	@Override
	public String toString() { return type.toString(); }
}
