/*
 * Feeds the login counter that AntibotMain checks: each login by a non-whitelisted player adds one
 * to Hbot under "LoginCount". Joins get a three-line banner when WELCOMEMSG is true. Every login
 * also stores the player in HPlayer under the fixed key "Banned", so that entry only ever holds
 * the latest one.
 */
package pelvotia.antibot.source;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;

public class AntiBot implements Listener {
	String login = "LoginCount";

	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerLogin(PlayerLoginEvent e) {
		Player p = e.getPlayer();
		if (!p.isWhitelisted()) { // Cehck if the player is in the whiteliste
			// Relies on onEnable having put this key first, since get would return null and
			// unboxing it would throw.
			int value = AntibotMain.instance.Hbot.get(login);
			AntibotMain.instance.Hbot.put(login, value + 1);
		}
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerJoin(PlayerJoinEvent e) {
		if (AntibotMain.config.getBoolean("WELCOMEMSG")) {
			Player p = e.getPlayer();
			p.sendMessage(ChatColor.GOLD + "---------------------------------------------");
			p.sendMessage(ChatColor.GREEN + "This server is protected by" + ChatColor.GOLD + " [AntiBotUltra]");
			p.sendMessage(ChatColor.GOLD + "---------------------------------------------");
		}
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerLoginIP(PlayerLoginEvent e) {
		Player p = e.getPlayer();
		AntibotMain.instance.HPlayer.put("Banned", p);
	}

}
