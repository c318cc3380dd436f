// Part of the server stand-in in stubs/ (no Minecraft server can be had here), written from EvriVio's calls.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;

public class CreatureSpawnEvent extends Event {

	private final LivingEntity entity;

	public CreatureSpawnEvent(LivingEntity entity) { this.entity = entity; }

	public LivingEntity getEntity() { return entity; }
}
