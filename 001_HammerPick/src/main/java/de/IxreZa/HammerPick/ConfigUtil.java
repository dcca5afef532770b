/*
 * Wraps the plugin's Bukkit configuration: loads it into Main.config, saves it, writes placeholder
 * database login entries and reads numbered entries. Every method goes through Main.plugin, so
 * that must be set first.
 */
package de.IxreZa.HammerPick;

import java.util.ArrayList;
import java.util.List;

public class ConfigUtil {	
	
	public static void loadConfig() {
		// saveDefaultConfig writes the bundled config.yml only when none exists, so existing edits
		// are kept.
		Main.plugin.saveDefaultConfig();
		Main.config = Main.plugin.getConfig();
	}	
	
	public static void saveConfig() {
		Main.plugin.saveConfig();
	}
	
	public static void basicfillTEST() {


		Main.plugin.getConfig().set("DatabaseLogin.Ip", "Ip"); 
		Main.plugin.getConfig().set("DatabaseLogin.Port", "Port");
		Main.plugin.getConfig().set("DatabaseLogin.DB-Name", "DB-Name"); 
		Main.plugin.getConfig().set("DatabaseLogin.Username", "User"); 
		Main.plugin.getConfig().set("DatabaseLogin.Password", "Password");	
		
		saveConfig();
	}
	
	// Collects the values stored under numbered keys (path.0, path.1, ...) until the first missing one
	public static List<String> getMembers(String configPath) {
		Main.plugin.getConfig().get(configPath);
		configPath = configPath + ".";
		List<String> configPathMember = new ArrayList<String>();
		int counter = 0;
		// With keys 0, 1 and 3 present, only two values are returned.
		while (Main.plugin.getConfig().get(configPath + counter) != null) {
			String member = "";
			try {
				 member = (String) Main.plugin.getConfig().get(configPath + counter);
			}catch (ClassCastException e) {
				// Non-string values are turned into text, so an entry 5 yields "5".
				member = ""+Main.plugin.getConfig().get(configPath+counter);
			}
			configPathMember.add(member);
			counter++;
		}
		return configPathMember;
	}
	}
