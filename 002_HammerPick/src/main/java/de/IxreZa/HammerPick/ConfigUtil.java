/*
 * Loads, saves and reads the plugin configuration through the shared Main.plugin and Main.config
 * statics. loadConfig must run first, because getMembers reads Main.config rather than fetching
 * the configuration again.
 */
package de.IxreZa.HammerPick;

import java.util.ArrayList;
import java.util.List;

public class ConfigUtil {	
	
	public static void loadConfig() {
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
	
	public static List<String> getMembers(String configPath){
		String configPathDot = configPath + ".";
		List<String> configPathMember = new ArrayList<String>();
		String member = "";
		// Reads the numbered keys path.0, path.1 and so on, and stops at the first missing index.
		// With keys 0, 1 and 3, only two entries come back. Values that are not strings, such as
		// integers, are turned into text.
		for(int counter = 0; Main.config.get(configPathDot + counter) != null; counter++) {
			try {
				member = (String) Main.config.get(configPathDot + counter);
			} catch(ClassCastException e) {
				member = Main.config.get(configPathDot + counter) + "";
			}
			configPathMember.add(member);
		}
		return configPathMember;
	}
}
