/*
 * Handles two commands. HammerReload re-reads the configuration for players with the reload
 * permission. Hammer toggles the hammer mode through BlockListener.toggleMode, either for the
 * sender or for a player named in the first argument. The console may only use the named form.
 * Permission checks differ by form: the plain toggle permission for self, the other-toggle
 * permission for a named player.
 */
package de.IxreZa.HammerPick.Listener;

import de.IxreZa.HammerPick.ConfigUtil;
import de.IxreZa.HammerPick.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandListener implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// A console sender or a player without the permission gets no message here. The call falls
		// through and ends in false.
		if (cmd.getName().equalsIgnoreCase("HammerReload")) {
			if(sender instanceof Player) {
				Player p = (Player) sender;
				if(p.hasPermission(Main.reloadPermission)) {
					// Order matters: reloadConfig re-reads the file, loadConfig then refreshes
					// Main.config, and the two loaders read from that refreshed object.
					Main.plugin.reloadConfig();
					ConfigUtil.loadConfig();
					Main.loadCustomModelsData();
					Main.loadParticleMode();
					sender.sendMessage(Main.prefix + "Reloaded the Plugin");
					return true;
				}
			}
		}
		if (cmd.getName().equalsIgnoreCase("Hammer")) {
			if(!(sender instanceof Player)) { //Console
				if(args.length >= 1) {
					String pName = args[0];	
					Player p = null;
					// The name must match exactly, including case, against a copy of the online
					// players. The first match wins.
					for (Player l : Main.getPlayers()) { 
						if(l.getName().equals(pName)) {
							p = l;
							break;
						}
					}
					if(p != null) {
						BlockListener.toggleMode(p);
						sender.sendMessage(Main.prefix + "Switched Mode for " + p.getName());
						return true;
					} else {
						sender.sendMessage(Main.prefix + "Cant find Player");
						return false;
					}
				} else {
					sender.sendMessage(Main.prefix + "Console can only switch Mode for other Player!");
				}
			} else {
			 	Player p = (Player) sender;
					// Any argument means toggling someone else, even if the name is the sender's
					// own. That needs the other-toggle permission, not the plain one.
					if(args.length >= 1) {
						if(p.hasPermission(Main.togglePermissionOther)) {
							String pName = args[0];
							Player player = null;
							for (Player l : Main.getPlayers()) {
								if(l.getName().equals(pName)) {
									player = l; 
									break;
								}
							} if(player != null) {
							BlockListener.toggleMode(player);
							p.sendMessage(Main.prefix + "Switched Mode for " + player.getName());
							return true;
							} else {
								p.sendMessage(Main.prefix + "Cant find Player");
								return false;
							}
						} else {
							p.sendMessage(Main.prefix + "You have no Permission to do that");
						}
				} else {
					if(p.hasPermission(Main.togglePermission)) {
						// Toggling yourself sends no confirmation message from here.
						BlockListener.toggleMode(p);
						return true;
					} else {
						p.sendMessage(Main.prefix + "You have no Permission to do that");
				}
			}
		}
	}
	// Reached when a branch sent a message but did not return, such as a missing permission.
	// Bukkit then also shows the command's usage text.
	return false;
}
}
