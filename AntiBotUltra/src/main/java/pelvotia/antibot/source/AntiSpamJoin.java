package pelvotia.antibot.source;

import java.util.List;

import com.google.common.net.InetAddresses;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.permissions.Permission;

public class AntiSpamJoin implements Listener {

	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerJoin(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		if (!player.isWhitelisted()) {
			// Non-whitelisted players join without a broadcast join message.
			e.setJoinMessage("");
	}}
	
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent event) {
		Player player = event.getPlayer();
		if (player.hasPermission("IP.bypass")){
			}else{
		String message = event.getMessage();
		String[] wordsInMessage;
		// The message is split only on single spaces, so words separated by tabs or other
		// characters stay as one token.
		wordsInMessage = message.split(" ");
		int j = 0;
		int i = wordsInMessage.length;
		while (j < i) {
			try {
				// throws if the word is not an IP address
				InetAddresses.forString(wordsInMessage[j]);
				// The loop stops after the first address word, so each message is punished once.
				event.setCancelled(true);
				// Kicking is allowed only on the main thread, so the chat thread hands it over.
				Bukkit.getServer().getScheduler().runTask(AntibotMain.instance, new Runnable() {
					public void run() {
						player.kickPlayer(ChatColor.RED + "[AntiBotUltra] Ban for IP-Spam!");
						player.setBanned(true);
						Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), "ban " + player.getName());
						Bukkit.broadcastMessage(ChatColor.RED + "[AntiBotUltra] " + ChatColor.GRAY + "The Player " + ChatColor.RED + player.getName() + ChatColor.GRAY + " is banned for ip-spam !");
					}
				});
					AntibotMain.instance.writeLog("################################\n");
					AntibotMain.instance.writeLog("Player: " + player.getName() + "\n");
					AntibotMain.instance.writeLog("MSG: " + message + "\n");
					AntibotMain.instance.writeLog("################################\n");
					break;
				}
			catch (Exception ignored) {}
			j++;
		}}}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerEventLanguage(AsyncPlayerChatEvent e) {
		try {
			Player player = e.getPlayer();
			String msg = e.getMessage();
			// BANWORLD entries are matched as case-sensitive substrings anywhere in the message.
			// The first matching entry runs the cancel, log, kick and ban steps once.
			List<String> bannedWords = AntibotMain.config.getStringList("BANWORLD");
			for(String word : bannedWords){
				if (msg.contains(word)) {
					if (player.hasPermission(new Permission("IP.bypass"))) {
					} else {
					e.setCancelled(true);
					AntibotMain.instance.writeLog("################################\n");
					AntibotMain.instance.writeLog("Player: " + player.getName() + "\n");
					AntibotMain.instance.writeLog("MSG: " + msg + "\n");
					AntibotMain.instance.writeLog("################################\n");
					// Kicking is allowed only on the main thread, so the chat thread hands it over.
					Bukkit.getServer().getScheduler().runTask(AntibotMain.instance, new Runnable() {
						public void run() {
							player.kickPlayer(ChatColor.RED + "[AntiBotUltra] Ban for IP-Spam!");
							player.setBanned(true);
							Bukkit.broadcastMessage(ChatColor.RED + "[AntiBotUltra] " + ChatColor.GRAY + "The Player " + ChatColor.RED + player.getName() + ChatColor.GRAY + " is banned for ip-spam !");
						}
					});
					break;
				    }}}
		}catch(Exception ignored) {}
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerExit(PlayerQuitEvent e) {
		Player player = e.getPlayer();
		if (!player.isWhitelisted()) {
		// Non-whitelisted players leave without a broadcast quit message.
		e.setQuitMessage("");
	}
	}

}
