/*
 * Handles the Hammer command by toggling a player's hammer mode through BlockListener.toggleMode.
 * The console must name a target player. A player with no argument toggles themselves under the
 * toggle permission. Naming a target needs the other-player permission. Targets are matched by
 * exact, case-sensitive name among online players.
 */
package de.IxreZa.HammerPick.Listener;

import de.IxreZa.HammerPick.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandListener implements CommandExecutor{
	
	public boolean onCommand(CommandSender sender, Command cmd, String label,String[] args) {
		if (cmd.getName().equalsIgnoreCase("Hammer")) {
			if (!(sender instanceof Player)) {
				if (args.length >= 1) {
					String pName = args[0];
					for (Player otherPlayer : Main.getPlayers()) {
						if (otherPlayer.getName().equals(pName)) {
							BlockListener.toggleMode(otherPlayer);
							sender.sendMessage(Main.prefix+"Switched Mode for "+otherPlayer.getName());
							return true;
						}
					}
					sender.sendMessage(Main.prefix+"Cant find Player");
					// Returning false makes Bukkit also show the command's usage text.
					return false;
				}else {
					sender.sendMessage(Main.prefix+"Console can only switch Mode for other Player!");
				}
			}else {
				Player p = (Player)sender;
				if (args.length >= 1) {
					// Checked only when a name is given, so a player with just the other-player
					// permission still cannot toggle themselves.
					if (p.hasPermission(Main.togglePermissionOther)) {
						String pName = args[0];
						for (Player otherPlayer : Main.getPlayers()) {
							if (otherPlayer.getName().equals(pName)) {
								BlockListener.toggleMode(otherPlayer);
								p.sendMessage(Main.prefix+"Switched Mode for "+otherPlayer.getName());
								return true;
							}
						}
						p.sendMessage(Main.prefix+"Cant find Player");
						return false;
					}else {
						p.sendMessage(Main.prefix+"You have no Permission to do that");
					}
				}else {
					if (p.hasPermission(Main.togglePermission))
					{
						BlockListener.toggleMode(p);
						return true;
					}else {
						p.sendMessage(Main.prefix+"You have no Permission to do that");
					}
				}
			}
		}	
		// Reached after a denied permission, after a console call without arguments or for another
		// command name, so these all return false.
		return false;
	}
	

}
