// Part of the server stand-in in stubs/ (no Minecraft server can be had here), written from EvriVio's calls.
package org.bukkit.command;

import org.bukkit.Server;

/** The server's console: what it is sent goes to the server's output. */
public class ConsoleCommandSender implements CommandSender {

	public String getName() { return "CONSOLE"; }
	public void sendMessage(String message) { System.out.println(Server.strip(message)); }
	public boolean isOp() { return true; }
	public boolean hasPermission(String permission) { return true; }
}
