// Stand-in for the Bukkit API: an item, with meta only when it has custom model data.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private final ItemMeta meta;

	public ItemStack(Material type) {
		this(type, null);
	}

	public ItemStack(Material type, ItemMeta meta) {
		this.type = type;
		this.meta = meta;
	}

	public Material getType() {
		return type;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	public ItemMeta getItemMeta() {
		return meta;
	}
}
