// Part of the server stand-in in stubs/ (no Minecraft server can be had here), written from EvriVio's calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {

	protected Location location;
	private boolean visibleByDefault = true;

	public Location getLocation() { return location.clone(); }
	public void setLocation(Location value) { location = value.clone(); }
	public World getWorld() { return location.getWorld(); }
	public boolean isVisibleByDefault() { return visibleByDefault; }
	/** A later Bukkit's member: the 1.7 API has none. */
	public void setVisibleByDefault(boolean value) { visibleByDefault = value; }

	/** The other entities of this world within x, y and z of this one. */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<>();
		for (Entity other : getWorld().getEntities()) {
			Location at = other.location;
			if (other != this && Math.abs(at.getX() - location.getX()) <= x && Math.abs(at.getY() - location.getY()) <= y
					&& Math.abs(at.getZ() - location.getZ()) <= z) {
				near.add(other);
			}
		}
		return near;
	}
}
