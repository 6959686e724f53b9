package pelvotia.antibot.source;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class AutoWhite implements Listener {

	@EventHandler(priority = EventPriority.MONITOR)
	public void onPlayerJoin(PlayerJoinEvent e) {
		// Runs last, so AntiSpamJoin still sees a first join as unknown. Once whitelisted, the
		// player is no longer counted as a bot login and can join while the whitelist is on.
		e.getPlayer().setWhitelisted(true);
	}

}
