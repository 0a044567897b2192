// Stand-in for the server API: the base class of a plug-in's main class. The server hands it its
// server, description and data folder through init, before onEnable.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private FileConfiguration config;

	public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/** Writes the configuration to config.yml in the data folder. */
	public void saveConfig() {
		// A write failure throws here; Bukkit's saveConfig logs it instead.
		getConfig().save(new File(dataFolder, "config.yml"));
	}

	/** Rereads config.yml from the data folder, over the defaults in the plug-in's own config.yml. */
	public void reloadConfig() {
		// Without a bundled config.yml this throws; Bukkit then just loads no defaults.
		config = new FileConfiguration(getClass().getClassLoader().getResource("config.yml"), new File(dataFolder, "config.yml"));
	}
}
