// Stand-in for the Bukkit API, written for the plug-ins in this repository: not Bukkit.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Fired for every login attempt, before the server refuses banned or not whitelisted players.
 */
public class PlayerLoginEvent extends PlayerEvent {

	public PlayerLoginEvent(Player player) {
		super(player);
	}
}
