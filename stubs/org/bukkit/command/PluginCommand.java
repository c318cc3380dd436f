// Part of the server stand-in in stubs/ (no Minecraft server can be had here), written from EvriVio's calls.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

/** A command from plugin.yml: run by the executor set, else by the plugin's own onCommand. */
public class PluginCommand extends Command {

	private final JavaPlugin plugin;
	private CommandExecutor executor;

	public PluginCommand(String name, JavaPlugin plugin) {
		super(name);
		this.plugin = plugin;
	}

	public void setExecutor(CommandExecutor value) { executor = value; }
	public JavaPlugin getPlugin() { return plugin; }

	/**
	 * This makes no permission, enabled or usage checks, which Bukkit's execute makes.
	 */
	public boolean execute(CommandSender sender, String label, String[] args) {
		return (executor != null ? executor : plugin).onCommand(sender, this, label, args);
	}
}
