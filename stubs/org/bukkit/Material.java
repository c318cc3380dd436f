// Part of the server stand-in in stubs/ (no Minecraft server can be had here), written from EvriVio's calls.
package org.bukkit;

/** Materials with their 1.7 ids, which Block.getTypeId returns. */
public enum Material {
	AIR(0), STONE(1), LEAVES(18), LONG_GRASS(31), CHEST(54), CAKE_BLOCK(92), MELON_BLOCK(103),
	APPLE(260), BOW(261), ARROW(262), IRON_SWORD(267), WOOD_SWORD(268), STONE_SWORD(272), STONE_AXE(275),
	BREAD(297), LEATHER_HELMET(298), LEATHER_CHESTPLATE(299), LEATHER_LEGGINGS(300), LEATHER_BOOTS(301),
	CHAINMAIL_CHESTPLATE(303), IRON_HELMET(306), IRON_BOOTS(309), COMPASS(345), COOKED_BEEF(364),
	COOKED_CHICKEN(366);

	private final int id;

	Material(int id) { this.id = id; }

	public int getId() { return id; }
}
