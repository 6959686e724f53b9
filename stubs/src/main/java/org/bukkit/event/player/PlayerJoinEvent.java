// Stand-in for the Bukkit API, written for the plug-ins in this repository: not Bukkit.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Fired once a player is online; an empty or null join message is not broadcast.
 */
public class PlayerJoinEvent extends PlayerEvent {
	private String joinMessage;

	public PlayerJoinEvent(Player player, String joinMessage) {
		super(player);
		this.joinMessage = joinMessage;
	}

	public String getJoinMessage() {
		return joinMessage;
	}

	public void setJoinMessage(String joinMessage) {
		this.joinMessage = joinMessage;
	}
}
