/*
 * Acts as the plugin entry point. It registers the Hammer command executor and the block listener,
 * holds shared static state such as the plugin instance, permission names, message prefix and
 * loaded config, and parses custom model data numbers into customItem. In onEnable, plugin must be
 * set before ConfigUtil.loadConfig and loadCustomModelsData, since both read through Main.plugin.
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

public class Main extends JavaPlugin{
	
	public static Main plugin;
	public static String togglePermission = "hammer.toggle";
	public static String togglePermissionOther = "hammer.toggle.other";
	/**
	 * Filled from CustomModelData.0, .1 and so on when the plugin is enabled.
	 */
	public List<Integer> customItem = new ArrayList<Integer>();
	public static FileConfiguration config;
	public Map<Player,Boolean> playerPick = new HashMap<Player,Boolean>();
	/**
	 * Colour codes are fixed once; message text appended after the gray separator shows in white.
	 */
	public static String prefix =""+ ChatColor.AQUA +"HammerPick"+ChatColor.GRAY+">> "+ChatColor.WHITE;
	
	@Override
	public void onDisable() {		
	}
	
	@Override
	public void onEnable() {	
		enableEvent();
		enableMain();	
		ConfigUtil.loadConfig();
		loadCustomModelsData();
	}
	
	public void enableMain() {
		plugin = this;
	}

	public void enableEvent() {
		this.getCommand("Hammer").setExecutor(new CommandListener());
		getServer().getPluginManager().registerEvents(new BlockListener(), this);
	}
	
	public void updater() {
		BukkitScheduler scheduler = getServer().getScheduler();
		scheduler.scheduleSyncRepeatingTask(this, new Runnable()
        {
			public void run()
			{
				
			}
		}, 0L, 5L);
	}
	
	public static List<Player> getPlayers()
    {
		// Copies the online players into a new list, so callers can change it without touching the
		// server's collection.
		List<Player> onlinePlayer = new ArrayList<Player>(Bukkit.getOnlinePlayers());
        return onlinePlayer;
    }
	
	/**
	 * Scans linearly and returns the first key whose value equals the given one, or null if none
	 * does. The value must not be null, since equals is called on it.
	 */
	public static <K, V> K getKey(Map<K, V> map, V value) {
	    for (Map.Entry<K, V> entry : map.entrySet()) {
	        if (value.equals(entry.getValue())) {
	            return entry.getKey();
	        }
	    }
	    return null;
	}
	
	public void loadCustomModelsData() {
		List<String> configMember = ConfigUtil.getMembers("CustomModelData");
		for (String member : configMember) {
			// A non-numeric entry makes Integer.parseInt throw NumberFormatException and stops
			// loading at that entry.
			customItem.add(Integer.parseInt(member));
		}
	}
}
