// Stand-in for the Bukkit API: one block of a world, found by its coordinates.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public class Block {

	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return new Location(x, y, z);
	}

	public Material getType() {
		return world.getType(x, y, z);
	}

	public Block getRelative(int dx, int dy, int dz) {
		return world.getBlockAt(x + dx, y + dy, z + dz);
	}

	/** Breaks the block, leaving AIR; AIR itself is not broken. */
	public boolean breakNaturally(ItemStack tool) {
		if (getType() == Material.AIR) {
			return false;
		}
		world.print("broke " + getType() + " at " + getLocation());
		world.setType(x, y, z, Material.AIR);
		return true;
	}
}
