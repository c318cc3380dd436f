// Part of the server stand-in in stubs/ (no Minecraft server can be had here), written from EvriVio's calls.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Values by key in file order; a nested section is a nested map. */
public class ConfigurationSection {

	protected final Map<String, Object> values;

	public ConfigurationSection(Map<String, Object> values) { this.values = values; }

	/** The keys of this section; deep is not called for and not followed. */
	public Set<String> getKeys(boolean deep) { return new LinkedHashSet<>(values.keySet()); }

	/** The map that holds the last key of a '.'-separated path, made on the way when create is set. */
	@SuppressWarnings("unchecked")
	protected Map<String, Object> holder(String path, boolean create) {
		Map<String, Object> map = values;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			Object next = map.get(keys[i]);
			if (!(next instanceof Map)) {
				if (!create) {
					return null;
				}
				next = new LinkedHashMap<String, Object>();
				map.put(keys[i], next);
			}
			map = (Map<String, Object>) next;
		}
		return map;
	}

	protected static String lastKey(String path) { return path.substring(path.lastIndexOf('.') + 1); }
}
