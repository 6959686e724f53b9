// Stand-in for the Bukkit API, written for the plug-ins in this repository: not Bukkit.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * A plug-in's main class, created from its plugin.yml, with the data folder plugins/NAME/.
 */
public class JavaPlugin implements CommandExecutor {
	private String name;
	private String version;
	private ClassLoader loader;
	private File configFile;
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private FileConfiguration config;

	/**
	 * Reads plugin.yml (name, version, main, commands) through the plug-in's class loader and
	 * creates its main class.
	 */
	@SuppressWarnings("unchecked")
	public static JavaPlugin load(ClassLoader loader, File pluginsFolder) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			if (in == null) {
				throw new IOException("plugin.yml not found");
			}
			description = FileConfiguration.read(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.name = (String) description.get("name");
		// A missing version becomes the text "null" here, whereas Bukkit refuses to load a
		// plugin.yml without a version.
		plugin.version = String.valueOf(description.get("version"));
		plugin.loader = loader;
		plugin.configFile = new File(new File(pluginsFolder, plugin.name), "config.yml");
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.get("commands");
		if (commands != null) {
			for (Map.Entry<String, Map<String, Object>> entry : commands.entrySet()) {
				String usage = entry.getValue() == null ? null : (String) entry.getValue().get("usage");
				plugin.commands.put(entry.getKey().toLowerCase(), new Command(entry.getKey(), usage, plugin));
			}
		}
		return plugin;
	}

	public String getName() {
		return name;
	}

	/**
	 * Bukkit's JavaPlugin has no getVersion method; there the version comes from
	 * getDescription().getVersion().
	 */
	public String getVersion() {
		return version;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public Command getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			try (InputStream defaults = loader.getResourceAsStream("config.yml")) {
				config = new FileConfiguration(defaults, configFile);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	/**
	 * Copies the bundled config.yml into the data folder when none is there.
	 */
	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			try (InputStream in = loader.getResourceAsStream("config.yml")) {
				configFile.getParentFile().mkdirs();
				Files.copy(in, configFile.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		return false;
	}
}
