// Stand-in for the Bukkit API: a block position in the world, with the direction a player looks in.
package org.bukkit;

public class Location {

	private final int x, y, z;
	private float yaw, pitch;

	public Location(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public float getYaw() {
		return yaw;
	}

	public float getPitch() {
		return pitch;
	}

	public void setYaw(float yaw) {
		this.yaw = yaw;
	}

	public void setPitch(float pitch) {
		this.pitch = pitch;
	}

	@Override
	public String toString() {
		return x + " " + y + " " + z;
	}
}
