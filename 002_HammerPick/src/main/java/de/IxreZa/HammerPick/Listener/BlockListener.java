package de.IxreZa.HammerPick.Listener;

import de.IxreZa.HammerPick.BlockList;
import de.IxreZa.HammerPick.Main;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public class BlockListener implements Listener {

	public static void toggleMode(Player p) {
		// A player without an entry has hammer mode off.
		boolean mode = !Main.plugin.playerPick.getOrDefault(p, false);
		Main.plugin.playerPick.put(p, mode);
		if(mode) {
			p.sendMessage(Main.prefix + "Hammer mode is now on");
		} else {
			p.sendMessage(Main.prefix + "Hammer mode is now off");
		}
	}

	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		Player p = e.getPlayer();
		ItemStack item = p.getInventory().getItemInMainHand();
		if(!Main.plugin.playerPick.getOrDefault(p, false) || !item.hasItemMeta() || !item.getItemMeta().hasCustomModelData()
				|| !Main.customItem.contains(item.getItemMeta().getCustomModelData())) {
			return;
		}
		// The tool's kind is the part after the last underscore: DIAMOND_PICKAXE gives PICKAXE.
		String itemName = item.getType().name();
		String tool = itemName.substring(itemName.lastIndexOf('_') + 1);
		Location loc = p.getLocation();
		float yaw = (loc.getYaw() % 360 + 360) % 360;
		for(int a = -1; a <= 1; a++) {
			for(int b = -1; b <= 1; b++) {
				if(a == 0 && b == 0) {
					continue;
				}
				Block block;
				if(loc.getPitch() > 45 || loc.getPitch() < -45) { // looking down or up
					block = e.getBlock().getRelative(a, 0, b);
				} else if(yaw >= 315 || yaw < 45 || (yaw >= 135 && yaw < 225)) { // facing south or north
					block = e.getBlock().getRelative(a, b, 0);
				} else { // facing west or east
					block = e.getBlock().getRelative(0, b, a);
				}
				try {
					// equals, not endsWith: "PICKAXE" ends with "AXE".
					if(!BlockList.valueOf(block.getType().name()).getTool().equals(tool)) {
						continue;
					}
				} catch(IllegalArgumentException ex) {
					// A block with no BlockList entry stays.
					continue;
				}
				block.breakNaturally(item);
				if(Main.particleMode) {
					block.getWorld().spawnParticle(Particle.CLOUD, block.getLocation(), 1);
				}
			}
		}
	}
}
