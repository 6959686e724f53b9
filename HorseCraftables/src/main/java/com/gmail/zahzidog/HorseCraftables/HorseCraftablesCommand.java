/*
 * Answers the /horse command, which HorseCraftables.onEnable hands to this executor, by sending
 * fixed chat lines back to whoever ran it. Control passes through four checks in turn: the label,
 * a base permission, the number of arguments and then the words themselves, with every word
 * compared case-insensitively. Each reply is a constant string with a yellow prefix, so nothing
 * here reads the config or the server's recipe list. The recipe grids are typed by hand to match
 * the shapes registered in onEnable, and they are shown even when the config left that recipe out.
 */
package com.gmail.zahzidog.HorseCraftables;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Handles /horse: the help page, the recipe list, plugin info and a text grid for each recipe.
 */
public class HorseCraftablesCommand implements CommandExecutor
{

	/**
	 * Every outcome is a set of sendMessage calls followed by a boolean. Denials, help text, grids
	 * and argument errors all take the same path back to the return at the end of the horse
	 * branch. Only the label decides which value Bukkit receives.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{
		// Compares the label as typed, ignoring case. An alias of the command fails this test and
		// gets only the usage text.
		if (commandLabel.equalsIgnoreCase("horse"))
		{
			// This base permission gates every subcommand. The recipe, help and info branches each
			// check a further node on top of it.
			if (sender.hasPermission("horsecraftables.cmd.user.horse"))
			{
				// With no arguments the help page is shown without checking the help permission.
				if (args.length == 0)
				{
					// These four lines are the same text the help branch sends below, so a change
					// to one copy needs the same change in the other.
					sender.sendMessage(ChatColor.YELLOW + "[HorseCraftbles] " + ChatColor.GRAY + "Help page for horsecraftables:");
					sender.sendMessage(ChatColor.YELLOW + "[HorseCraftbles] " + ChatColor.DARK_GRAY + "/horse help " + ChatColor.GRAY + "- Shows this page");
					sender.sendMessage(ChatColor.YELLOW + "[HorseCraftbles] " + ChatColor.DARK_GRAY + "/horse recipe " + ChatColor.GRAY + "- Shows the recipes recipe");
					sender.sendMessage(ChatColor.YELLOW + "[HorseCraftbles] " + ChatColor.DARK_GRAY + "/horse info " + ChatColor.GRAY + "- Displays the info page for HorseCraftables");
				}
				else if (args.length == 1)
				{
					// A single word that matches none of recipe, help or info passes all three
					// tests. For example, /horse foo sends no message at all and still returns
					// true.
					if (args[0].equalsIgnoreCase("recipe"))
					{
						if (sender.hasPermission("horsecraftables.cmd.user.horse.recipe"))
						{
							// This lists only the names. To see a grid, the sender needs the
							// two-argument form handled further down, plus that recipe's own
							// permission node.
							sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.GRAY + "Usage: /horse recipe <recipe>");
							// These names are the second argument accepted below, not the config
							// keys. They are listed whether or not the recipe is enabled.
							sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.GRAY + "Availible recipes are: HorseDiamondArmor, " +
												"HorseIronArmor, HorseGoldArmor, Saddle, NameTag, HorseEgg.");
						}
						else
						{
							// Reached when the sender holds the base node but not the recipe-list
							// node.
							sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.RED + "Sorry, you don't have permission to use this command.");
						}
					}
					else if (args[0].equalsIgnoreCase("help"))
					{
						// Unlike the no-argument case, /horse help needs this extra node. Without
						// it the branch sends nothing.
						if (sender.hasPermission("horsecraftables.cmd.user.horse.help"))
						{
							sender.sendMessage(ChatColor.YELLOW + "[HorseCraftbles] " + ChatColor.GRAY + "Help page for horsecraftables:");
							sender.sendMessage(ChatColor.YELLOW + "[HorseCraftbles] " + ChatColor.DARK_GRAY + "/horse help " + ChatColor.GRAY + "- Shows this page");
							sender.sendMessage(ChatColor.YELLOW + "[HorseCraftbles] " + ChatColor.DARK_GRAY + "/horse recipe " + ChatColor.GRAY + "- Shows the recipes recipe");
							sender.sendMessage(ChatColor.YELLOW + "[HorseCraftbles] " + ChatColor.DARK_GRAY + "/horse info " + ChatColor.GRAY + "- Displays the info page for HorseCraftables");
						}
					}
					else if (args[0].equalsIgnoreCase("info"))
					{
						// This node is horsecraftables.cmd.user.info, without the .horse segment
						// the sibling nodes carry, so it has to be granted under exactly that
						// name.
						if (sender.hasPermission("horsecraftables.cmd.user.info"))
						{
							// The version here is a literal string and is not read from
							// plugin.yml.
							sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.GRAY + "HorseCraftables v3.1.2 by PluginAuthor");
							sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.GRAY + "http://plugin-author.example/info");
						}
						else
						{
							sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.RED + "Sorry, you don't have permission to use this command.");
						}
					}
				}
				else
				{
					// Only "recipe <name>" is accepted here. Three or more arguments get the count
					// error, and two arguments starting with anything else get the argument error.
					if (args.length == 2)
					{
						// Each grid mirrors the shape strings in HorseCraftables row for row, with
						// A for each space. Changing a recipe shape means changing its grid here
						// too.
						if(args[0].equalsIgnoreCase("recipe") && args[1].equalsIgnoreCase("HorseDiamondArmor"))
						{
							// Each grid has its own node, so a server can show some recipes and
							// hide others. When this one is missing, nothing is sent.
							if (sender.hasPermission("horsecraftables.cmd.user.horse.recipe.HorseDiamondArmor"))
							{
								// The legend lines map each grid letter to a material, and the
								// three lines after them are the rows from top to bottom. For
								// example, shape row "  *" with * = DIAMOND prints as A A D.
								sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.GRAY + "D = DIAMOND");
								sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.GRAY + "W = WOOL");
								sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.GRAY + "A = AIR");
								sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.GRAY + "A A D");
								sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.GRAY + "D W D");
								sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.GRAY + "D D D");
							}
						}
						else if (args[0].equalsIgnoreCase("recipe") && args[1].equalsIgnoreCase("HorseIronArmor"))
						{
							if (sender.hasPermission("horsecraftables.cmd.user.horse.recipe.HorseIronArmor"))
							{
								// This is the diamond layout with * = IRON_INGOT, so every D
								// becomes I.
								sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.GRAY + "I = IRON_INGOT");
								sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.GRAY + "W = WOOL");
								sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.GRAY + "A = AIR");
								sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.GRAY + "A A I");
								sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.GRAY + "I W I");
								sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.GRAY + "I I I");
							}
							else
							{
								sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.RED + "Sorry, you don't have permission to use this command.");
							}
						}
						else if (args[0].equalsIgnoreCase("recipe") && args[1].equalsIgnoreCase("HorseGoldArmor"))
						{
							if (sender.hasPermission("horsecraftables.cmd.user.horse.recipe.HorseGoldArmor"))
							{
								// This is the diamond layout with * = GOLD_INGOT, so every D
								// becomes G.
								sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.GRAY + "G = GOLD_INGOT");
								sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.GRAY + "W = WOOL");
								sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.GRAY + "A = AIR");
								sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.GRAY + "A A G");
								sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.GRAY + "G W G");
								sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.GRAY + "G G G");
							}
							else
							{
								sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.RED + "Sorry, you don't have permission to use this command.");
							}
						}
						else if (args[0].equalsIgnoreCase("recipe") && args[1].equalsIgnoreCase("Saddle"))
						{
							if (sender.hasPermission("horsecraftables.cmd.user.horse.recipe.Saddle"))
							{
								sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.GRAY + "I = IRON_INGOT");
								sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.GRAY + "L = LEATHER");
								sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.GRAY + "A = AIR");
								sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.GRAY + "I L I");
								sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.GRAY + "L A L");
								sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.GRAY + "A A A");
							}
							else
							{
								sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.RED + "Sorry, you don't have permission to use this command.");
							}
						}
						else if (args[0].equalsIgnoreCase("recipe") && args[1].equalsIgnoreCase("NameTag"))
						{
							if (sender.hasPermission("horsecraftables.cmd.user.horse.recipe.NameTag"))
							{
								// Shape "  *", " ^ " with * = STRING and ^ = PAPER gives A A S,
								// then A P A. The blank third row gives A A A.
								sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.GRAY + "S = STRING");
								sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.GRAY + "P = PAPER");
								sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.GRAY + "A = AIR");
								sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.GRAY + "A A S");
								sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.GRAY + "A P A");
								sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.GRAY + "A A A");
							}
							else
							{
								sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.RED + "Sorry, you don't have permission to use this command.");
							}
						}
						else if (args[0].equalsIgnoreCase("recipe") && args[1].equalsIgnoreCase("HorseEgg"))
						{
							if (sender.hasPermission("horsecraftables.cmd.user.horse.recipe.HorseEgg"))
							{
								// This recipe uses three materials, so the legend has four lines
								// instead of three. Shape " * ", "^&^" with * = SADDLE, ^ =
								// IRON_BARDING and & = EGG prints as A S A and I E I.
								sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.GRAY + "S = SADDLE");
								sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.GRAY + "E = EGG");
								sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.GRAY + "I = IRON_BARDING");
								sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.GRAY + "A = AIR");
								sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.GRAY + "A S A");
								sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.GRAY + "I E I");
								sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.GRAY + "A A A");
							}
							else
							{
								sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.RED + "Sorry, you don't have permission to use this command.");
							}
						}
						else
						{
							// Two arguments land here when the first is not recipe, or when the
							// second names none of the six recipes, for example /horse recipe
							// Carrot.
							sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.RED + "Unrecognized argument. Try /horse help.");
						}
					}
					else
					{
						sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.RED + "Unrecognized number of arguments. Try /horse help.");
					}
				}
			}
			else
			{
				// No argument is read before this check, so a sender without the base node gets
				// only this line, whatever was typed after /horse.
				sender.sendMessage(ChatColor.YELLOW + "[HorseCraftables] " + ChatColor.RED + "Sorry, you don't have permission to use this command");
			}
			// Returning true keeps Bukkit from also sending the plugin.yml usage text, even after
			// a denial or an unrecognized argument.
			return true;
		}
		// Only a label other than "horse" gets here, and Bukkit then sends the usage message from
		// plugin.yml.
		return false;
	}

}
