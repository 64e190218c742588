// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.util.HashMap;
import java.util.Objects;

/**
 * Keys are flat, so a dotted path is not split into nested sections as in Bukkit.
 */
public class FileConfiguration extends HashMap<String, Object> {

	public String getString(String path) {
		return Objects.toString(get(path), null);
	}
}
