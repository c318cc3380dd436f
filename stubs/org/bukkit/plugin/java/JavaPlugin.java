// Part of the server stand-in in stubs/ (no Minecraft server can be had here), written from EvriVio's calls.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

/** A plugin's main class, loaded and enabled by the PluginManager from plugin.yml. */
public abstract class JavaPlugin implements Plugin, CommandExecutor {

	private boolean enabled;

	public void onEnable() { }
	public void onDisable() { }
	public boolean isEnabled() { return enabled; }
	public void setEnabled(boolean value) { enabled = value; }

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

	/** One of this plugin's commands from plugin.yml, or null. */
	public PluginCommand getCommand(String name) {
		PluginCommand command = Bukkit.getServer().getPluginCommand(name);
		return command != null && command.getPlugin() == this ? command : null;
	}
}
