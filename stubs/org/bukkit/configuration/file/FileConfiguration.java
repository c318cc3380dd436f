// Part of the server stand-in in stubs/ (no Minecraft server can be had here), written from EvriVio's calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {

	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private final Options options = new Options();

	protected FileConfiguration(Map<String, Object> values) { super(values); }

	public abstract void save(File file) throws IOException;

	public Object get(String path) {
		Map<String, Object> map = holder(path, false);
		Object value = map == null ? null : map.get(lastKey(path));
		return value != null ? value : defaults.get(path);
	}

	/**
	 * Defaults are not consulted here, while Bukkit's contains also counts a value that only a
	 * default gives.
	 */
	public boolean contains(String path) {
		Map<String, Object> map = holder(path, false);
		return map != null && map.get(lastKey(path)) != null;
	}

	/** Sets the value at path; null removes it. */
	public void set(String path, Object value) {
		if (value == null) {
			Map<String, Object> map = holder(path, false);
			if (map != null) {
				map.remove(lastKey(path));
			}
		} else {
			holder(path, true).put(lastKey(path), value);
		}
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
		if (options.copyDefaults && !contains(path)) {
			set(path, value);
		}
	}

	public ConfigurationSection getConfigurationSection(String path) {
		if (path.isEmpty()) {
			return this;
		}
		Object value = get(path);
		@SuppressWarnings("unchecked")
		ConfigurationSection section = value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
		return section;
	}

	public Options options() { return options; }

	public class Options {

		private boolean copyDefaults;

		/** When set, every default that has no value is filled in, so that save writes it. */
		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			if (value) {
				for (Map.Entry<String, Object> entry : defaults.entrySet()) {
					if (!contains(entry.getKey())) {
						set(entry.getKey(), entry.getValue());
					}
				}
			}
			return this;
		}
	}
}
