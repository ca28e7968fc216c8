// Stand-in for the Bukkit API's JavaPlugin: a plugin's server, data folder and config.yml.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	private Server server;
	private File dataFolder;
	private FileConfiguration config;

	public void init(Server server, File dataFolder) {
		this.server = server;
		this.dataFolder = dataFolder;
	}
	public void onEnable() {
	}
	public Server getServer() {
		return this.server;
	}
	public FileConfiguration getConfig() {
		if (this.config == null) {
			// Unlike Bukkit, no defaults are loaded from a bundled config.yml resource.
			this.config = new FileConfiguration(new File(this.dataFolder, "config.yml"));
		}
		return this.config;
	}
	public void saveConfig() {
		getConfig().save();
	}
}
