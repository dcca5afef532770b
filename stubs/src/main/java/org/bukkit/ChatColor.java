// Stand-in for the Bukkit API: the colours HammerPick uses, each the section sign and its code.
package org.bukkit;

public enum ChatColor {
	AQUA('b'), GRAY('7'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
