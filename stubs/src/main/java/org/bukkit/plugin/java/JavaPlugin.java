// Stand-in for the Bukkit API; a plug-in is its own config.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.*;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	Server server;
	File dataFolder, file;
	Logger logger;
	Map<String, Object> defaults, values;

	public void init(Server server, String name) throws IOException {
		this.server = server;
		dataFolder = new File("plugins", name);
		file = new File(dataFolder, "config.yml");
		logger = new Logger(name, null) {
			public void info(String message) { System.out.println("[" + name + "] " + message); }
		};
		defaults = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
		values = file.exists() ? new Yaml().load(new FileReader(file)) : new LinkedHashMap<>();
	}

	public Logger getLogger() { return logger; }
	public Server getServer() { return server; }
	public File getDataFolder() { return dataFolder; }
	/**
	 * getConfig returns the plug-in itself in this stub, unlike Bukkit, which returns a separate
	 * FileConfiguration.
	 */
	public JavaPlugin getConfig() { return this; }
	public JavaPlugin options() { return this; }

	public void copyDefaults(boolean copyDefaults) {
		if (copyDefaults)
			defaults.forEach(values::putIfAbsent);
	}

	Object get(String path) {
		Object value = values, fallback = defaults;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
			fallback = fallback instanceof Map ? ((Map<?, ?>) fallback).get(key) : null;
		}
		return value != null ? value : fallback;
	}

	public boolean getBoolean(String path) { return get(path) instanceof Boolean b && b; }
	public int getInt(String path) { return get(path) instanceof Number n ? n.intValue() : 0; }

	public void saveConfig() {
		dataFolder.mkdirs();
		try (Writer out = new FileWriter(file)) {
			new Yaml().dump(values, out);
		} catch (IOException e) {
			// A failed save throws here, whereas Bukkit's saveConfig logs the error and returns.
			throw new UncheckedIOException(e);
		}
	}

	public void onEnable() {}
	public void onDisable() {}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
}
