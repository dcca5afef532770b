/*
 * Plugin entry point that holds the shared static state used by ConfigUtil and the listeners: the
 * plugin instance, permission names, the configuration, the chat prefix, custom model numbers and
 * the particle flag. onEnable registers both command executors and the block listener, stores the
 * instance, then loads the configuration. The two loaders run only after that, since they read
 * Main.config.
 */
package de.IxreZa.HammerPick;

import de.IxreZa.HammerPick.Listener.BlockListener;
import de.IxreZa.HammerPick.Listener.CommandListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Main extends JavaPlugin {

	public static Main plugin;
	
	public static String togglePermission = "hammer.toggle";
	public static String togglePermissionOther = "hammer.toggle.other";
	public static String reloadPermission = "hammer.reload";
	public static boolean particleMode = true;
		
	public static FileConfiguration config;
	public static String prefix = ChatColor.AQUA + "HammerPick" + ChatColor.GRAY + ">> " + ChatColor.WHITE;
	
	/**
	 * Custom model data numbers parsed from the CustomModelData list. The list is cleared and
	 * refilled on each load.
	 */
	public static List <Integer> customItem = new ArrayList<Integer>();
	
	public Map<Player, Boolean> playerPick = new HashMap<Player, Boolean>();
	
	public void onEnable() {
		enableEvent();
		// plugin is set before ConfigUtil.loadConfig, which dereferences Main.plugin.
		enableMain();
		ConfigUtil.loadConfig();
		Main.loadCustomModelsData();
		Main.loadParticleMode();
	}
	
	public void onDisable() {
		
	}
	
	public void enableMain() {
		plugin = this;
	}

	public void enableEvent() {
		getCommand("Hammer").setExecutor(new CommandListener());
		getCommand("HammerReload").setExecutor(new CommandListener());
		getServer().getPluginManager().registerEvents(new BlockListener(), this);
	}
	
	public void updater() {
		BukkitScheduler scheduler = getServer().getScheduler();
		scheduler.scheduleSyncRepeatingTask(this, new Runnable(){

			@Override
			public void run() {
				
				
			}
			
		}, 0L, 5L);
		
	}
	
	public static List<Player> getPlayers(){
		// Copies the online players into a new list, so callers can loop over or index a plain
		// List.
		return new ArrayList<Player>(Bukkit.getOnlinePlayers());
	}
	
	/**
	 * Reverse lookup that returns the first key, in iteration order, whose value equals the given
	 * one, or null if none does. The given value must be non-null, because equals is called on it.
	 */
	public static <K, V> K getKey(Map<K, V> map, V value) {
	    for (Map.Entry<K, V> entry : map.entrySet()) {
	        if (value.equals(entry.getValue())) {
	            return entry.getKey();
	        }
	    }
	    return null;
	}
	
	public static void loadCustomModelsData() {
		// drop entries from a previous load so a reload does not keep stale values
		customItem.clear();
		List<String> configMember = ConfigUtil.getMembers("CustomModelData");
		for(String member : configMember) {
			// Each member must be an integer string. For example, entries "1001" and "1002" give
			// [1001, 1002], while non-numeric text throws NumberFormatException.
			customItem.add(Integer.parseInt(member));
		}
	}
	
	public static void loadParticleMode() {
		String pMode = config.getString("enableParticles");
		// Only the exact lowercase text "true" turns particles on. "TRUE" or "yes" turns them off.
		if(pMode.equals("true")) {
			particleMode = true;
		} else {
			particleMode = false;
		}
	}
}
