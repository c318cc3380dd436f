// Part of the server stand-in in stubs/ (no Minecraft server can be had here), written from EvriVio's calls.
package org.bukkit.command;

public interface CommandSender {

	String getName();
	void sendMessage(String message);
	boolean isOp();
	boolean hasPermission(String permission);
}
