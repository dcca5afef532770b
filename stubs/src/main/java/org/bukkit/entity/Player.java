// Stand-in for the Bukkit API: an online player with permissions, a look direction and a main hand.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {

	private final World world;
	private final String name;
	private final Set<String> permissions;
	private final Location location;
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(World world, String name, Set<String> permissions) {
		this.world = world;
		this.name = name;
		this.permissions = permissions;
		this.location = new Location(0, 0, 0);
	}

	@Override
	public void sendMessage(String message) {
		world.print("[" + name + "] " + message);
	}

	@Override
	public boolean hasPermission(String permission) {
		// Only listed permissions count here; Bukkit also grants permissions through op status and
		// defaults.
		return permissions.contains(permission);
	}

	@Override
	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}
}
