// Stand-in for the Bukkit API, written for the plug-ins in this repository: not Bukkit.
package org.bukkit.command;

import org.bukkit.Bukkit;
import org.bukkit.permissions.Permission;

/**
 * The console, which holds every permission; a player overrides both.
 */
public class CommandSender {

	public void sendMessage(String message) {
		Bukkit.getServer().print(message);
	}

	public boolean hasPermission(String permission) {
		return true;
	}

	public boolean hasPermission(Permission permission) {
		return hasPermission(permission.getName());
	}
}
