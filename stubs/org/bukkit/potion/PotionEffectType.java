// Part of the server stand-in in stubs/ (no Minecraft server can be had here), written from EvriVio's calls.
package org.bukkit.potion;

public class PotionEffectType {

	public static final PotionEffectType INVISIBILITY = new PotionEffectType();

	private PotionEffectType() { }
}
