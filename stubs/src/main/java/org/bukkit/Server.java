// Stand-in for a Minecraft server with Vault and an economy plug-in.
package org.bukkit;

import java.io.*;
import java.util.*;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.*;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final Map<String, Player> players = new HashMap<>();
	final Economy economy = new Economy();
	final Map<String, Object> plugins = new HashMap<>(Map.of("Vault", economy));
	final List<Listener> listeners = new ArrayList<>();

	public static void main(String[] args) throws Exception {
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		Map<String, Map<String, String>> commands = (Map) yml.get("commands");
		Server s = Bukkit.server = new Server();
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		String name = (String) yml.get("name");
		plugin.init(s, name);
		s.plugins.put(name, plugin);
		plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			String[] w = line.trim().split(" +");
			try {
				Player p = s.getPlayer(w[1]);
				if (w[0].equals("join")) {
					s.players.put(w[1], p = new Player(w[1]));
					// Calls every @EventHandler method of each listener with a PlayerJoinEvent,
					// whatever event it declares; Bukkit passes a handler only events of its
					// parameter type.
					for (var l : s.listeners)
						for (var m : l.getClass().getMethods())
							if (m.isAnnotationPresent(EventHandler.class))
								m.invoke(l, new PlayerJoinEvent(p));
				} else if (w[0].equals("op"))
					p.op = true;
				else if (w[0].equals("poison"))
					p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 600, 0));
				else if (w[0].equals("money"))
					s.economy.setBalance(w[1], Double.parseDouble(w[2]));
				else {
					String label = w[1].substring(1);
					Map<String, String> command = commands.get(label);
					CommandSender sender = w[0].equals("console") ? System.out::println : s.getPlayer(w[0]);
					if (command != null && !plugin.onCommand(sender, new Command(), label, Arrays.copyOfRange(w, 2, w.length)))
						sender.sendMessage(command.get("usage"));
				}
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		s.disablePlugin(plugin);
	}

	public Server getPluginManager() { return this; }
	public Server getServicesManager() { return this; }
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
	public Object getPlugin(String name) { return plugins.get(name); }

	public void disablePlugin(JavaPlugin plugin) {
		if (plugins.values().remove(plugin))
			plugin.onDisable();
	}

	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return service.isInstance(economy) ? new RegisteredServiceProvider<>(service.cast(economy)) : null;
	}

	/**
	 * Exact, case-sensitive name lookup; Bukkit's getPlayer also accepts the start of an online
	 * player's name.
	 */
	public Player getPlayer(String name) { return players.get(name); }
}
