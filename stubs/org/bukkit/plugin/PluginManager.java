// Part of the server stand-in in stubs/ (no Minecraft server can be had here), written from EvriVio's calls.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/** Loads plugins from plugin.yml, and holds their commands and event handlers. */
public class PluginManager {

	private record Handler(Plugin plugin, Object listener, Method method) { }

	private final List<Plugin> plugins = new ArrayList<>();
	private final List<Handler> handlers = new ArrayList<>();
	private final Map<String, PluginCommand> commands = new LinkedHashMap<>();

	/**
	 * Loads the plugin in a folder of classes or a jar, in a class loader of its own that takes
	 * the plugin's classes before its parent's (the org.bukkit ones are shared), and enables it.
	 */
	@SuppressWarnings("unchecked")
	public JavaPlugin loadPlugin(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> type = findLoadedClass(name);
					if (type == null && !name.startsWith("org.bukkit.")) {
						try {
							type = findClass(name);
						} catch (ClassNotFoundException e) {
							// not the plugin's: the parent has it
						}
					}
					return type != null ? type : super.loadClass(name, resolve);
				}
			}
		};
		Map<String, Object> description;
		// Without plugin.yml this throws a NullPointerException; Bukkit throws
		// InvalidDescriptionException.
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		if (declared != null) {
			for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
				PluginCommand command = new PluginCommand(entry.getKey(), plugin);
				commands.put(entry.getKey().toLowerCase(), command);
				Object aliases = entry.getValue() == null ? null : entry.getValue().get("aliases");
				if (aliases instanceof List) {
					for (Object alias : (List<Object>) aliases) {
						commands.put(alias.toString().toLowerCase(), command);
					}
				}
			}
		}
		plugins.add(plugin);
		System.out.println("Enabling " + description.get("name"));
		// Enabled on load, unlike Bukkit, where loadPlugin leaves enabling to enablePlugin.
		plugin.setEnabled(true);
		try {
			plugin.onEnable();
		} catch (Throwable t) {
			t.printStackTrace();
			disablePlugin(plugin);
		}
		return plugin;
	}

	/** A command by name or alias, ignoring case. */
	public PluginCommand getCommand(String name) { return commands.get(name.toLowerCase()); }

	/** Every public @EventHandler method of the listener with one event parameter. */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
					&& Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				handlers.add(new Handler(plugin, listener, method));
			}
		}
	}

	/** Hands the event to every matching handler in registration order. */
	public void callEvent(Event event) {
		// Only registration order; Bukkit sorts handlers by EventPriority first.
		for (Handler handler : new ArrayList<>(handlers)) {
			if (!handler.method().getParameterTypes()[0].isInstance(event)) {
				continue;
			}
			try {
				handler.method().invoke(handler.listener(), event);
			} catch (InvocationTargetException e) {
				e.getCause().printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}

	/** Calls onDisable, then drops the plugin's tasks, listeners and commands. */
	public void disablePlugin(Plugin plugin) {
		if (!plugin.isEnabled()) {
			return;
		}
		System.out.println("Disabling " + plugin.getClass().getSimpleName());
		plugin.setEnabled(false);
		try {
			plugin.onDisable();
		} catch (Throwable t) {
			t.printStackTrace();
		}
		org.bukkit.Bukkit.getScheduler().cancelTasks(plugin);
		handlers.removeIf(handler -> handler.plugin() == plugin);
		commands.values().removeIf(command -> command.getPlugin() == plugin);
	}

	public void disablePlugins() {
		for (Plugin plugin : new ArrayList<>(plugins)) {
			disablePlugin(plugin);
		}
	}
}
