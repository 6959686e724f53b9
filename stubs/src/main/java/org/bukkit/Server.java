// Stand-in for a Minecraft server running Bukkit plug-ins, written for the plug-ins in this repository: not Bukkit.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Players, whitelist, bans, chat, commands, recipes and loaded plug-ins. Whatever players are
 * sent, broadcasts, kicks and refusals are printed to standard output without colour codes. The
 * thread that creates the server is its main thread; chat events run on a thread of their own.
 */
public class Server {
	private final File pluginsFolder;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final CommandSender console = new CommandSender();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Set<Player> online = new LinkedHashSet<Player>();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final List<Recipe> recipes = new ArrayList<Recipe>();
	private final Thread mainThread = Thread.currentThread();
	private boolean whitelist;

	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		Bukkit.setServer(this);
	}

	/**
	 * Loads the plug-in whose plugin.yml the loader holds, and enables it.
	 */
	public JavaPlugin load(ClassLoader loader) throws Exception {
		JavaPlugin plugin = JavaPlugin.load(loader, pluginsFolder);
		print("[" + plugin.getName() + "] Enabling " + plugin.getName() + " v" + plugin.getVersion());
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	public void stop() {
		for (JavaPlugin plugin : plugins) {
			print("[" + plugin.getName() + "] Disabling " + plugin.getName());
			plugin.onDisable();
		}
		plugins.clear();
	}

	public void print(String message) {
		System.out.println(ChatColor.stripColor(message));
	}

	public Player getOfflinePlayer(String name) {
		Player player = players.get(name);
		if (player == null) {
			player = new Player(name);
			players.put(name, player);
		}
		return player;
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<Player>(online);
	}

	/**
	 * Every attempt fires PlayerLoginEvent; a banned player, or one not on the whitelist while it
	 * is on, is then refused.
	 */
	public boolean join(String name) {
		Player player = getOfflinePlayer(name);
		pluginManager.callEvent(new PlayerLoginEvent(player));
		if (player.isBanned() || whitelist && !player.isWhitelisted()) {
			print(name + " could not join: " + (player.isBanned() ? "You are banned from this server!" : "You are not white-listed on this server!"));
			return false;
		}
		online.add(player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, ChatColor.YELLOW + name + " joined the game");
		pluginManager.callEvent(event);
		announce(event.getJoinMessage());
		return true;
	}

	public void quit(String name) {
		Player player = getOfflinePlayer(name);
		if (online.remove(player)) {
			PlayerQuitEvent event = new PlayerQuitEvent(player, ChatColor.YELLOW + name + " left the game");
			pluginManager.callEvent(event);
			announce(event.getQuitMessage());
		}
	}

	public void kick(Player player, String message) {
		if (Thread.currentThread() != mainThread) {
			throw new IllegalStateException("Asynchronous player kick!");
		}
		if (online.remove(player)) {
			print(player.getName() + " was kicked: " + message);
		}
	}

	/**
	 * Text starting with / runs that command as the player; other text is chat, shown to everyone
	 * unless a listener cancels it. The main thread waits for the chat thread, then runs the tasks
	 * that were handed to it.
	 */
	public void chat(String name, String text) throws InterruptedException {
		Player player = getOfflinePlayer(name);
		if (!online.contains(player)) {
			print(name + " is not online");
		} else if (text.startsWith("/")) {
			dispatchCommand(player, text.substring(1));
		} else {
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
			Thread chatThread = new Thread(() -> pluginManager.callEvent(event));
			chatThread.start();
			chatThread.join();
			if (!event.isCancelled()) {
				broadcastMessage("<" + name + "> " + text);
			}
			scheduler.runDue();
		}
	}

	private void announce(String message) {
		if (message != null && !message.isEmpty()) {
			broadcastMessage(message);
		}
	}

	public void broadcastMessage(String message) {
		print(message);
		for (Player player : online) {
			player.getReceived().add(ChatColor.stripColor(message));
		}
	}

	/**
	 * Runs the server's own "ban NAME", or the plug-in command of that name.
	 */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		if (words[0].equalsIgnoreCase("ban") && args.length == 1 && sender.hasPermission("bukkit.command.ban")) {
			Player player = getOfflinePlayer(args[0]);
			player.setBanned(true);
			kick(player, "Banned by an operator.");
			print("Banned " + args[0]);
			return true;
		}
		for (JavaPlugin plugin : plugins) {
			Command command = plugin.getCommand(words[0].toLowerCase());
			if (command != null) {
				return command.execute(sender, words[0], args);
			}
		}
		sender.sendMessage("Unknown command.");
		return false;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public void setWhitelist(boolean value) {
		whitelist = value;
	}

	public boolean hasWhitelist() {
		return whitelist;
	}

	public void addRecipe(Recipe recipe) {
		recipes.add(recipe);
	}

	public List<Recipe> getRecipes() {
		return recipes;
	}

	public Iterator<Recipe> recipeIterator() {
		return recipes.iterator();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}
}
