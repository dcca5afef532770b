// Stand-in for the Bukkit API: only the materials the stand-in server's sessions and tests use.
package org.bukkit;

public enum Material {
	AIR, BEDROCK, COAL_ORE, DIRT, GRASS_BLOCK, OAK_LOG, SAND, SCULK, STONE, STICK, DIAMOND_AXE, DIAMOND_PICKAXE, DIAMOND_SHOVEL
}
