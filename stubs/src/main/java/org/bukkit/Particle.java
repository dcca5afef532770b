// Stand-in for the Bukkit API: the one particle HammerPick spawns.
package org.bukkit;

public enum Particle {
	CLOUD
}
