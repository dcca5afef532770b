// Stand-in for the Bukkit server: not the real thing. A small console host that loads plug-in jars
// from plugins/, enables them and plays the host's part for one line of input at a time.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final PrintStream out;
	private final World world = new World(this);
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			print(message);
		}

		public boolean hasPermission(String name) {
			return true;
		}

		public String getName() {
			return "CONSOLE";
		}
	};

	public Server(PrintStream out) {
		this.out = out;
		// Each Server here replaces the static one; Bukkit's own setServer throws when a server is
		// already set.
		Bukkit.setServer(this);
	}

	/** Loads every jar in plugins/, then handles standard input line by line until stop. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new PrintStream(System.out, true, StandardCharsets.UTF_8));
		File folder = new File("plugins");
		File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader()), folder);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			server.handle(line);
		}
		server.stop();
	}

	/** Loads and enables the plug-in whose plugin.yml the class loader finds. */
	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader, File pluginsFolder) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
		for (Map.Entry<String, Map<String, Object>> command : declared.entrySet()) {
			Object usage = command.getValue() == null ? null : command.getValue().get("usage");
			commands.put(command.getKey().toLowerCase(), new Command(command.getKey(), (String) usage));
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, name));
		plugins.put(name, plugin);
		plugin.onEnable();
		print("Enabled " + name);
	}

	public void stop() {
		for (JavaPlugin plugin : plugins.values()) {
			plugin.onDisable();
		}
	}

	/** Handles one console line, then runs the scheduler's tasks once. */
	public void handle(String line) throws Exception {
		String[] words = line.trim().split("\\s+");
		Player player = players.get(words.length > 1 ? words[1] : "");
		switch (words[0]) {
		case "join":
			players.put(words[1], new Player(world, words[1], new HashSet<>(Arrays.asList(words).subList(2, words.length))));
			break;
		case "look":
			player.getLocation().setYaw(Float.parseFloat(words[2]));
			player.getLocation().setPitch(Float.parseFloat(words[3]));
			break;
		case "hold":
			ItemMeta meta = words.length > 3 ? new ItemMeta(Integer.valueOf(words[3])) : null;
			player.getInventory().setItemInMainHand(new ItemStack(Material.valueOf(words[2]), meta));
			break;
		case "fill":
			int[] c = Arrays.stream(words, 1, 7).mapToInt(Integer::parseInt).toArray();
			Material type = Material.valueOf(words[7]);
			for (int x = Math.min(c[0], c[3]); x <= Math.max(c[0], c[3]); x++) {
				for (int y = Math.min(c[1], c[4]); y <= Math.max(c[1], c[4]); y++) {
					for (int z = Math.min(c[2], c[5]); z <= Math.max(c[2], c[5]); z++) {
						world.setType(x, y, z, type);
					}
				}
			}
			break;
		case "break":
			Block block = world.getBlockAt(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
			// Unlike Bukkit, whose BlockBreakEvent can be cancelled to keep the block, here the
			// mined block always breaks after the listeners run.
			pluginManager.callEvent(new BlockBreakEvent(block, player));
			block.breakNaturally(player.getInventory().getItemInMainHand());
			break;
		case "as":
			dispatch(player, Arrays.copyOfRange(words, 2, words.length));
			break;
		default:
			dispatch(console, words);
		}
		// Tasks run once per input line, not on game ticks as in Bukkit.
		scheduler.runTasks();
	}

	private void dispatch(CommandSender sender, String[] words) {
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command");
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	void print(String line) {
		out.println(line);
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public Command getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}
}
