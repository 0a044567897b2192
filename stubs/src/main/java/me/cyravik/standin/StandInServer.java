// Stand-in for the server that hosts the plug-in; it is not the real server. It loads the plug-in
// named by a plugin.yml, keeps players and worlds, fires PlayerJoinEvent, dispatches commands and
// reads typed lines:
//   join <name> <world> <food level> <game mode> [<permission> ...]
//   <name> /<command> [args]   or   console /<command> [args]
//   stop
package me.cyravik.standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, ConsoleCommandSender {
	private final File folder;
	private final PrintStream out;
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private Map<String, Object> commands;
	private Map<String, Map<String, Object>> permissions;
	private JavaPlugin plugin;

	/** A server whose plug-ins keep their data under folder/plugins, printing every message to out. */
	public StandInServer(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		Bukkit.setServer(this);
	}

	/** Starts the server in the current folder with the plug-in jar named first, reading typed lines. */
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("."), System.out);
		server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (!server.type(line)) {
				return;
			}
		}
		server.type("stop");
	}

	/** Reads plugin.yml from loader, creates the class that main names, and enables it. */
	public void load(ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		commands = (Map<String, Object>) description.get("commands");
		permissions = (Map<String, Map<String, Object>>) description.getOrDefault("permissions", Map.of());
		String name = (String) description.get("name");
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new PluginDescriptionFile(name, String.valueOf(description.get("version"))), new File(folder, "plugins/" + name));
		plugin.onEnable();
	}

	/** Runs one typed line; false once the server has stopped. */
	public boolean type(String line) throws Exception {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("stop")) {
			plugin.onDisable();
			return false;
		}
		if (words[0].equals("join") && words.length >= 5) {
			join(new StandInPlayer(words[1], worlds.computeIfAbsent(words[2], World::new), Integer.parseInt(words[3]),
					GameMode.valueOf(words[4]), Set.of(Arrays.copyOfRange(words, 5, words.length))));
			return true;
		}
		CommandSender sender = words[0].equals("console") ? this : Bukkit.getPlayer(words[0]);
		if (sender == null || words.length < 2 || !words[1].startsWith("/")) {
			out.println("Not understood: " + line);
		} else if (commands.containsKey(words[1].substring(1))) {
			plugin.onCommand(sender, new Command(), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
		} else {
			sender.sendMessage("Unknown command");
		}
		return true;
	}

	private void join(Player player) throws Exception {
		players.put(player.getName().toLowerCase(), player);
		PlayerJoinEvent event = new PlayerJoinEvent(player);
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				// Handlers run in registration order, with no EventPriority sorting as in Bukkit.
				if (method.isAnnotationPresent(EventHandler.class) && Arrays.equals(method.getParameterTypes(), new Class<?>[] {PlayerJoinEvent.class})) {
					method.invoke(listener, event);
				}
			}
		}
	}

	/** True for a given node, or one that a given node's children in plugin.yml include. */
	private boolean granted(Set<String> given, String node) {
		for (String each : given) {
			Object children = permissions.getOrDefault(each, Map.of()).get("children");
			// Only direct children count and defaults such as op are ignored; Bukkit resolves
			// children recursively.
			if (each.equals(node) || children instanceof Map<?, ?> map && Boolean.TRUE.equals(map.get(node))) {
				return true;
			}
		}
		return false;
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return this;
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		// The live map view allows removal; Bukkit's view is unmodifiable.
		return players.values();
	}

	@Override
	public void registerEvents(Listener listener, JavaPlugin owner) {
		// owner is ignored; Bukkit files each listener under its plug-in.
		listeners.add(listener);
	}

	@Override
	public void sendMessage(String message) {
		out.println(message);
	}

	@Override
	public boolean hasPermission(String name) {
		return true;
	}

	@Override
	public String getName() {
		return "CONSOLE";
	}

	private class StandInPlayer implements Player {
		private final String name;
		private final World world;
		private int foodLevel;
		private final GameMode gameMode;
		private final Set<String> nodes;

		StandInPlayer(String name, World world, int foodLevel, GameMode gameMode, Set<String> nodes) {
			this.name = name;
			this.world = world;
			this.foodLevel = foodLevel;
			this.gameMode = gameMode;
			this.nodes = nodes;
		}

		@Override
		public void sendMessage(String message) {
			out.println("[" + name + "] " + message);
		}

		@Override
		public boolean hasPermission(String node) {
			return granted(nodes, node);
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public World getWorld() {
			return world;
		}

		@Override
		public int getFoodLevel() {
			return foodLevel;
		}

		@Override
		public void setFoodLevel(int value) {
			foodLevel = value;
		}

		@Override
		public GameMode getGameMode() {
			return gameMode;
		}
	}
}
