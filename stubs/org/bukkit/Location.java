// Part of the server stand-in in stubs/ (no Minecraft server can be had here), written from EvriVio's calls.
package org.bukkit;

import java.util.Objects;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location implements Cloneable {

	private World world;
	private double x;
	private double y;
	private double z;
	private float yaw;
	private float pitch;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() { return world; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public float getYaw() { return yaw; }
	public float getPitch() { return pitch; }
	public void setYaw(float value) { yaw = value; }
	public void setPitch(float value) { pitch = value; }
	public int getBlockX() { return (int) Math.floor(x); }
	public int getBlockY() { return (int) Math.floor(y); }
	public int getBlockZ() { return (int) Math.floor(z); }
	public Block getBlock() { return world.getBlockAt(getBlockX(), getBlockY(), getBlockZ()); }

	/**
	 * This stub measures straight across worlds, where Bukkit's Location throws
	 * IllegalArgumentException when the two locations are in different worlds.
	 */
	public double distance(Location other) {
		return Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
	}

	/** The unit vector the yaw and pitch look along (yaw 0 looks to +z, pitch 90 straight down). */
	public Vector getDirection() {
		double yawRad = Math.toRadians(yaw), pitchRad = Math.toRadians(pitch);
		double xz = Math.cos(pitchRad);
		return new Vector(-xz * Math.sin(yawRad), -Math.sin(pitchRad), xz * Math.cos(yawRad));
	}

	/**
	 * For a vector straight up or down, this stub sets yaw to 0, where Bukkit's setDirection
	 * leaves the yaw as it was.
	 */
	public Location setDirection(Vector vector) {
		double xz = Math.sqrt(vector.getX() * vector.getX() + vector.getZ() * vector.getZ());
		yaw = (float) ((Math.toDegrees(Math.atan2(-vector.getX(), vector.getZ())) + 360) % 360);
		pitch = (float) Math.toDegrees(Math.atan2(-vector.getY(), xz));
		return this;
	}

	@Override
	public Location clone() {
		try {
			return (Location) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Location)) {
			return false;
		}
		Location o = (Location) other;
		return world == o.world && x == o.x && y == o.y && z == o.z && yaw == o.yaw && pitch == o.pitch;
	}

	@Override
	public int hashCode() { return Objects.hash(world, x, y, z, yaw, pitch); }

	@Override
	public String toString() { return (world == null ? "no world" : world.getName()) + " " + x + " " + y + " " + z; }
}
