// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

	private File configFile;
	private FileConfiguration config;

	public final void init(File dataFolder) {
		configFile = new File(dataFolder, "config.yml");
	}

	public abstract void onEnable();

	public abstract void onDisable();

	public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);

	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			configFile.getParentFile().mkdirs();
			try {
				Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath());
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Reads the file once and caches it, with no defaults from the bundled config.yml, unlike
	 * Bukkit, where missing keys fall back to them.
	 */
	public FileConfiguration getConfig() {
		if (config == null) {
			try {
				config = new Yaml().loadAs(new String(Files.readAllBytes(configFile.toPath()), "UTF-8"), FileConfiguration.class);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		return config;
	}
}
