// Stand-in for the Bukkit API, written for the plug-ins in this repository: not Bukkit.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

/**
 * A player known to the server, online or not. An op holds every permission, others none.
 */
public class Player extends CommandSender {
	private final String name;
	private final List<String> received = new ArrayList<String>();
	private boolean op;
	private boolean whitelisted;
	private boolean banned;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * What this player was sent, messages and broadcasts, without colour codes.
	 */
	public List<String> getReceived() {
		return received;
	}

	@Override
	public void sendMessage(String message) {
		received.add(ChatColor.stripColor(message));
		Bukkit.getServer().print("to " + name + ": " + message);
	}

	@Override
	public boolean hasPermission(String permission) {
		return op;
	}

	public void setOp(boolean value) {
		op = value;
	}

	public boolean isWhitelisted() {
		return whitelisted;
	}

	public void setWhitelisted(boolean value) {
		whitelisted = value;
	}

	public boolean isBanned() {
		return banned;
	}

	public void setBanned(boolean value) {
		banned = value;
	}

	public boolean isOnline() {
		return Bukkit.getOnlinePlayers().contains(this);
	}

	public void kickPlayer(String message) {
		Bukkit.getServer().kick(this, message);
	}
}
