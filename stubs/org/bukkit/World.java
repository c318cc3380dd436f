// Part of the server stand-in in stubs/ (no Minecraft server can be had here), written from EvriVio's calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class World {

	private final Server server;
	private final String name;
	private final List<Entity> entities = new ArrayList<>();
	private final HashMap<List<Integer>, Material> blocks = new HashMap<>();
	private boolean autoSave = true;
	private boolean thundering;
	private long time;

	public World(Server server, String name) {
		this.server = server;
		this.name = name;
	}

	public String getName() { return name; }
	public void setAutoSave(boolean value) { autoSave = value; }
	public boolean isAutoSave() { return autoSave; }
	public void setTime(long value) { time = value; }
	public long getTime() { return time; }
	public void setThundering(boolean value) { thundering = value; }
	public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }

	/**
	 * A position never set reads as AIR, while a Bukkit world gives whatever its terrain holds.
	 */
	public Material getType(int x, int y, int z) { return blocks.getOrDefault(List.of(x, y, z), Material.AIR); }
	public void setType(int x, int y, int z, Material type) { blocks.put(List.of(x, y, z), type); }

	/** The world's entities, its online players among them. */
	public List<Entity> getEntities() {
		List<Entity> all = new ArrayList<>(entities);
		for (Player player : server.getOnlinePlayers()) {
			if (player.getWorld() == this) {
				all.add(player);
			}
		}
		return all;
	}

	/** Adds a new entity of that type; a creature only when its CreatureSpawnEvent is not cancelled. */
	public <T extends Entity> T spawn(Location location, Class<T> type) {
		T entity;
		try {
			entity = type.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(type.getName(), e);
		}
		entity.setLocation(location);
		if (entity instanceof LivingEntity) {
			CreatureSpawnEvent event = new CreatureSpawnEvent((LivingEntity) entity);
			server.getPluginManager().callEvent(event);
			if (event.isCancelled()) {
				return entity;
			}
		}
		entities.add(entity);
		return entity;
	}
}
