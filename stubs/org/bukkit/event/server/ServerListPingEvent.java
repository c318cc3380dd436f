// Part of the server stand-in in stubs/ (no Minecraft server can be had here), written from EvriVio's calls.
package org.bukkit.event.server;

import org.bukkit.event.Event;

public class ServerListPingEvent extends Event {

	private String motd;

	public ServerListPingEvent(String motd) { this.motd = motd; }

	public String getMotd() { return motd; }
	public void setMotd(String value) { motd = value; }
}
