// Part of the server stand-in in stubs/ (no Minecraft server can be had here), written from EvriVio's calls.
package org.bukkit.potion;

public class PotionEffect {

	private final PotionEffectType type;

	/** Duration in ticks and amplifier are not called for and not kept. */
	public PotionEffect(PotionEffectType type, int duration, int amplifier) { this.type = type; }

	public PotionEffectType getType() { return type; }
}
