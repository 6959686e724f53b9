/*
 * Holds the state the listeners share and drives the automatic whitelist. Hbot counts
 * non-whitelisted logins, AntiWhite marks a running whitelist phase, and AntiBot writes HPlayer.
 * onEnable seeds the maps, registers the listeners and starts a repeating check. When the count
 * passes SENSIBILITY, that check turns the whitelist on and schedules tasks that reset the count
 * and decide whether to turn it off. writeLog appends records for the chat filters, and onCommand
 * sets SENSIBILITY by preset or number.
 */
package pelvotia.antibot.source;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class AntibotMain extends JavaPlugin {
	/**
	 * Set in onEnable and read statically by the listeners to reach the maps, the plugin as task
	 * owner, and writeLog; it is null before onEnable runs.
	 */
	public static AntibotMain instance;
	public static FileConfiguration config;
	public FileWriter writer;
	public FileReader reader;
	public File log;
    public HashMap<String, Integer> Hbot = new HashMap<String, Integer>();
	public HashMap<String, Player> HPlayer = new HashMap<String, Player>();
	/**
	 * Under "white", this is true from the moment the timer turns the whitelist on until the
	 * 3000-tick task ends, so checks in between cannot start a second phase.
	 */
	public HashMap<String, Boolean> AntiWhite = new HashMap<String, Boolean>();
	
	@Override
	public void onEnable(){
		instance = this;
		config = this.getConfig();
		// With copyDefaults on, missing keys are filled from the defaults when saveConfig writes
		// the file.
		config.options().copyDefaults(true);
		AntiWhite.put("white", false);
        Hbot.put("LoginCount", 1);
		saveConfig();
		System.out.println("[AntiBotUltra] This server is protected!");
		System.out.println("[AntiBotUltra] This plugin is devolped by Brenwick!");
		getServer().getPluginManager().registerEvents(new AntiBot(), this);
	    getServer().getPluginManager().registerEvents(new AntiSpamJoin(), this);
	    getServer().getPluginManager().registerEvents(new AutoWhite(), this);
	    // This runs every 100 ticks, which is 5 seconds at 20 ticks per second, starting after the
	    // first 100 ticks. It fires only when the count is strictly above SENSIBILITY; otherwise
	    // the count is reset for the next window.
	    getServer().getScheduler().runTaskTimerAsynchronously(this, new Runnable() { 
	    	public void run() {
	    		 // Example with SENSIBILITY 3: four logins within one window give 4 > 3 and start
	    		 // a phase, while three logins give a reset to 0.
	    		 if(Hbot.get("LoginCount") <= config.getInt("SENSIBILITY")) {
	    			 Hbot.put("LoginCount", 0);
	        	 }else if(Hbot.get("LoginCount") > config.getInt("SENSIBILITY")) {
	        		 // While a phase runs, an over-limit count is left as it is, so it keeps
	        		 // adding up until the 2000-tick task or a later window at or below
	        		 // SENSIBILITY clears it.
	        		 if(AntiWhite.get("white")) {
	        		 }else{		 
	        		 Bukkit.setWhitelist(true);
	        		 AntiWhite.put("white", true);
	        		 Hbot.put("LoginCount", 0);
	                 for(Player online : Bukkit.getOnlinePlayers()) {
	      			   if(online.hasPermission(new Permission("Antibot.spy"))) {
	                   online.sendMessage(ChatColor.RED + "[AntiBotUltra] " + ChatColor.GRAY + "Bot attack detect," + ChatColor.RED + " WHITELIST ON");
	                   }
	                 }
		             // After 2000 ticks (about 100 s), the counter is zeroed, so the check at 3000
		             // ticks (about 150 s) mostly sees logins made after this point. The 5-second
		             // timer also zeroes the count whenever it is not above SENSIBILITY.
		             getServer().getScheduler().runTaskLater(instance, new Runnable() { 
		            	 public void run() {
		            		 Hbot.put("LoginCount", 0);
		                     for(Player online : Bukkit.getOnlinePlayers()) {
		             		   if(online.hasPermission(new Permission("Antibot.spy"))) {
		             		   online.sendMessage(ChatColor.RED + "[AntiBotUltra] " + ChatColor.YELLOW + "Analize...");
		            		   }
		            		 }
		            		 }
		                     },2000L);
		             getServer().getScheduler().runTaskLater(instance, new Runnable() { 
		                     public void run() {
		                       // Example with SENSIBILITY 3: a count of 2 turns the whitelist off.
		                       // A count of 3 or more takes the else branch, which leaves the
		                       // whitelist on and only clears the flag, so the next over-limit
		                       // window starts a new phase with fresh 2000 and 3000-tick tasks.
		                       if(Hbot.get("LoginCount") < config.getInt("SENSIBILITY")) {
		                    	   Bukkit.setWhitelist(false);
		    	        		   AntiWhite.put("white", false);
		    	        		   Hbot.put("LoginCount", 0);
						           for(Player online : Bukkit.getOnlinePlayers()) {
		                  			   if(online.hasPermission(new Permission("Antibot.spy"))) {
		                  			   online.sendMessage(ChatColor.RED + "[AntiBotUltra] " + ChatColor.GRAY + "Bot attack finish," + ChatColor.GREEN + " WHITELIST OFF");
		                              	}}}else{
								           for(Player online : Bukkit.getOnlinePlayers()) {
				           	               if(online.hasPermission(new Permission("Antibot.spy"))) {
				           	  			   online.sendMessage(ChatColor.RED + "[AntiBotUltra] " + ChatColor.GREEN + "Bot attack persist, restart counter...");
								           }}				    	        		
				    	        		   AntiWhite.put("white", false);
		                       }}}
	                 ,3000L);
	        }}}
	                 }, 100L, 100L);
	}
	@Override
	public void onDisable() {
	}
	
	/**
	 * Synchronized because the chat handlers call it from asynchronous chat threads. Each call
	 * opens the file in append mode, relative to the working directory, writes and closes it; an
	 * IOException is dropped so chat handling goes on.
	 */
	public synchronized void writeLog(String text) {
		log = new File("AntiBotUltraAntiSpam.log");
				try {
					writer = new FileWriter(log,true);
					writer.write(text);
					writer.flush();
					writer.close();
				} catch (IOException e) {
					}    
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("sensibility")) {
			if (sender.hasPermission(new Permission("Antibot.sensibility"))) {
				if (args.length == 0) {
					sender.sendMessage(ChatColor.RED + "/sensibility <off,low,medium,high>");
				} else if (args.length == 1) {
					String type = args[0];
					// contains matches substrings in this order, so "lower" counts as low. A
					// smaller value needs fewer logins per window: high (2) triggers on the third.
					// Any other word, or more than one argument, changes nothing and sends no
					// reply.
					if (type.contains("low")) {
						    config.set("SENSIBILITY", 4);
						    saveConfig();
						    sender.sendMessage(ChatColor.GREEN + "[AntiBotUltra] Sensibility set to " + ChatColor.GOLD + type);
					} else if (type.contains("medium")) {
					            config.set("SENSIBILITY", 3);
				                saveConfig();
				                sender.sendMessage(ChatColor.GREEN + "[AntiBotUltra] Sensibility set to " + ChatColor.GOLD + type);
					} else if (type.contains("high")) {
					            config.set("SENSIBILITY", 2);
				                saveConfig();
				                sender.sendMessage(ChatColor.GREEN + "[AntiBotUltra] Sensibility set to " + ChatColor.GOLD + type);
					} else if (type.contains("off")) {
				                config.set("SENSIBILITY", 100);
				                saveConfig();
				                sender.sendMessage(ChatColor.GREEN + "[AntiBotUltra] " + ChatColor.GOLD + "OFF");
					            }}}
		} else if (cmd.getName().equalsIgnoreCase("manual")) {
		if (sender.hasPermission(new Permission("Antibot.sensibility"))) {
			if (args.length == 0) {
				sender.sendMessage(ChatColor.RED + "/manual <Integer>");
			} else if (args.length == 1) {
				// Any int is stored as is; with 0, a single non-whitelisted login in a window is
				// enough to start a phase.
				int value;
				try {
					value = Integer.parseInt(args[0]);
				} catch (NumberFormatException e) {
					sender.sendMessage(ChatColor.RED + "/manual <Integer>");
					return true;
				}
				config.set("SENSIBILITY", value);
				saveConfig();
			    sender.sendMessage(ChatColor.GREEN + "[AntiBotUltra] Sensibility set to " + ChatColor.GOLD + value);		
		        }}}
		// Returning true in every case keeps Bukkit from printing the command's usage text.
		return true;
	}
}
