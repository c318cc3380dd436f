// Part of the server stand-in in stubs/ (no Minecraft server can be had here), written from EvriVio's calls.
package org.bukkit.event;

/** An event; the host acts on its result once every handler has run. */
public abstract class Event {

	/**
	 * Every event is cancellable here; in Bukkit only Cancellable events are.
	 */
	private boolean cancelled;

	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean value) { cancelled = value; }
}
