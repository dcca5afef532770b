// Stand-in for the Bukkit API: a world of blocks that are AIR until set, which prints what happens in it.
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {

	private final Server server;
	private final Map<List<Integer>, Material> blocks = new HashMap<>();

	public World(Server server) {
		this.server = server;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public Material getType(int x, int y, int z) {
		return blocks.getOrDefault(List.of(x, y, z), Material.AIR);
	}

	public void setType(int x, int y, int z, Material type) {
		blocks.put(List.of(x, y, z), type);
	}

	public void spawnParticle(Particle particle, Location location, int count) {
		server.print("particle " + particle + " at " + location);
	}

	public void print(String line) {
		server.print(line);
	}
}
