// Stand-in for the Bukkit API, written for the plug-ins in this repository: not Bukkit.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

/**
 * Static access to the one running server.
 */
public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static void setWhitelist(boolean value) {
		server.setWhitelist(value);
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static void broadcastMessage(String message) {
		server.broadcastMessage(message);
	}
}
