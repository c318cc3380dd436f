// Part of the server stand-in in stubs/ (no Minecraft server can be had here), written from EvriVio's calls.
package org.bukkit.entity;

public class LivingEntity extends Entity {

	protected double health = 20;
	protected Player killer;

	public double getHealth() { return health; }
	/**
	 * The value is not checked here, while Bukkit throws for health outside 0 to the maximum.
	 */
	public void setHealth(double value) { health = value; }
	public Player getKiller() { return killer; }
}
