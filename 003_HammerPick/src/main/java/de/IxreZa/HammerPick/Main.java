/*
 * Bukkit plugin entry point that wires the Hammer command executor and a block listener at
 * startup, publishes its instance through the static plugin field, loads configuration through
 * ConfigUtil, and then turns the CustomModelData keys into integers kept in customItem. Static
 * fields hold the shared prefix, permission names and config.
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

    public static FileConfiguration config;

    public List<Integer> customItem = new ArrayList<>();
    /**
     * Keyed by Player objects.
     */
    public Map<Player, Boolean> playerPick = new HashMap<Player, Boolean>();

    public static String prefix = ChatColor.AQUA + "HammerPick" + ChatColor.GRAY + ">> " + ChatColor.WHITE;

    @Override
    public void onEnable() {
        enableEvent();
        enableMain();
        ConfigUtil.loadConfig();
        loadCustomModelsData();
    }

    @Override
    public void onDisable() {
    }

    public void enableMain() {
        this.plugin = this;
    }

    public void enableEvent() {
        getCommand("Hammer").setExecutor(new CommandListener());
        getServer().getPluginManager().registerEvents(new BlockListener(), this);
    }

    public void updater() {
        BukkitScheduler scheduler = getServer().getScheduler();
        scheduler.scheduleSyncRepeatingTask(this, new Runnable() {
            @Override
            public void run() {
            }
        }, 0L, 5L);
    }

    public static List<Player> getPlayers() {
        // Copies the online players into a new list, so callers get a snapshot they can modify.
        List<Player> onlinePlayer = new ArrayList<Player>(Bukkit.getOnlinePlayers());
        return onlinePlayer;
    }

    /**
     * Linear scan that returns the first key, in map iteration order, whose value equals the given
     * one, or null if none does; for example, {p1=true} with true gives p1. The value must be
     * non-null.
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
            // Each key must be numeric: "1001" becomes 1001, while a non-numeric key makes
            // parseInt throw NumberFormatException and stops the loop.
            customItem.add(Integer.parseInt(member));
        }
    }
}
