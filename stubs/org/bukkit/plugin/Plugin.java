// Part of the server stand-in in stubs/ (no Minecraft server can be had here), written from EvriVio's calls.
package org.bukkit.plugin;

public interface Plugin {

	void onEnable();
	void onDisable();
	boolean isEnabled();
	void setEnabled(boolean enabled);
}
