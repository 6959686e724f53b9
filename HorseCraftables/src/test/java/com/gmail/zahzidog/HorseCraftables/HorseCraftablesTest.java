/*
 * Checks the recipes the horse plug-in registers and the replies of its /horse command. start()
 * loads the plug-in into a new Server on the temporary folder and brings Steve online, as an op or
 * not, which decides every permission he has; horse() clears what Steve received, sends one chat
 * line and hands back only the replies to it.
 */
package com.gmail.zahzidog.HorseCraftables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Loads the plug-in from its plugin.yml into the stand-in server; Steve joins and types /horse.
 */
public class HorseCraftablesTest
{
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	private Server server;
	private Player steve;

	private void start(boolean op) throws Exception
	{
		server = new Server(plugins.getRoot());
		server.load(getClass().getClassLoader());
		steve = server.getOfflinePlayer("Steve");
		steve.setOp(op);
		server.join("Steve");
	}

	/**
	 * Returns a copy, because getReceived is the live list and the next call clears it.
	 */
	private List<String> horse(String command) throws Exception
	{
		steve.getReceived().clear();
		server.chat("Steve", command);
		return new ArrayList<String>(steve.getReceived());
	}

	@Test
	public void enableAddsEveryRecipeOfTheDefaultConfig() throws Exception
	{
		start(true);
		assertTrue(new File(plugins.getRoot(), "HorseCraftables/config.yml").exists());
		List<String> recipes = new ArrayList<String>();
		for (Recipe recipe : server.getRecipes())
		{
			recipes.add(recipe.toString());
		}
		// Each line is ShapedRecipe.toString: the result, with :durability when that is not 0,
		// then the three rows, where a space is an empty slot, then each symbol's item; the list
		// keeps the order of adding.
		assertEquals(Arrays.asList("DIAMOND_BARDING x1: [  *, *^*, ***] {*=DIAMOND, ^=WOOL}",
				"IRON_BARDING x1: [  *, *^*, ***] {*=IRON_INGOT, ^=WOOL}",
				"GOLD_BARDING x1: [  *, *^*, ***] {*=GOLD_INGOT, ^=WOOL}",
				"SADDLE x1: [^*^, * *,    ] {*=LEATHER, ^=IRON_INGOT}",
				"NAME_TAG x1: [  *,  ^ ,    ] {*=STRING, ^=PAPER}",
				"MONSTER_EGG:100 x1: [ * , ^&^,    ] {*=SADDLE, ^=IRON_BARDING, &=EGG}"), recipes);
	}

	@Test
	public void aKeySetToFalseLeavesItsRecipeOut() throws Exception
	{
		// Only Saddle is set; the other five recipes still appear, so keys missing from the file
		// keep their default.
		Files.write(new File(plugins.newFolder("HorseCraftables"), "config.yml").toPath(), "Saddle: false\n".getBytes());
		start(true);
		assertEquals(5, server.getRecipes().size());
		for (Recipe recipe : server.getRecipes())
		{
			assertNotEquals(Material.SADDLE, recipe.getResult().getType());
		}
	}

	@Test
	public void disableRemovesOnlyItsOwnRecipes() throws Exception
	{
		start(true);
		// A recipe from elsewhere, added after enable, must outlive stop(), which runs onDisable,
		// while the plug-in's six recipes are gone.
		ShapedRecipe other = new ShapedRecipe(new ItemStack(Material.PAPER, 3)).shape("***");
		server.addRecipe(other);
		server.stop();
		assertEquals(Arrays.asList(other), server.getRecipes());
	}

	@Test
	public void horseAndHorseHelpShowTheHelpPage() throws Exception
	{
		start(true);
		List<String> help = Arrays.asList("[HorseCraftbles] Help page for horsecraftables:",
				"[HorseCraftbles] /horse help - Shows this page",
				"[HorseCraftbles] /horse recipe - Shows the recipes recipe",
				"[HorseCraftbles] /horse info - Displays the info page for HorseCraftables");
		assertEquals(help, horse("/horse"));
		assertEquals(help, horse("/horse help"));
	}

	@Test
	public void recipeListsTheRecipeNames() throws Exception
	{
		start(true);
		assertEquals(Arrays.asList("[HorseCraftables] Usage: /horse recipe <recipe>",
				"[HorseCraftables] Availible recipes are: HorseDiamondArmor, HorseIronArmor, HorseGoldArmor, Saddle, NameTag, HorseEgg."),
				horse("/horse recipe"));
	}

	@Test
	public void infoShowsTheInfoLines() throws Exception
	{
		start(true);
		assertEquals(Arrays.asList("[HorseCraftables] HorseCraftables v3.1.2 by PluginAuthor",
				"[HorseCraftables] http://plugin-author.example/info"), horse("/horse info"));
	}

	@Test
	public void recipeNameShowsItsLegendAndGrid() throws Exception
	{
		start(true);
		// Lower-case horseegg still finds HorseEgg; the reply lists each letter's item, with empty
		// slots as A = AIR, then the grid row by row.
		assertEquals(Arrays.asList("[HorseCraftables] S = SADDLE", "[HorseCraftables] E = EGG",
				"[HorseCraftables] I = IRON_BARDING", "[HorseCraftables] A = AIR", "[HorseCraftables] A S A",
				"[HorseCraftables] I E I", "[HorseCraftables] A A A"), horse("/horse recipe horseegg"));
	}

	@Test
	public void mistakesGetTheirReplies() throws Exception
	{
		start(true);
		// An unknown recipe name and three arguments each get their own reply.
		assertEquals(Arrays.asList("[HorseCraftables] Unrecognized argument. Try /horse help."), horse("/horse recipe Foo"));
		assertEquals(Arrays.asList("[HorseCraftables] Unrecognized number of arguments. Try /horse help."), horse("/horse a b c"));
	}

	@Test
	public void aPlayerWithoutPermissionIsRefused() throws Exception
	{
		// Steve is not an op, so Player.hasPermission is false for every permission.
		start(false);
		assertEquals(Arrays.asList("[HorseCraftables] Sorry, you don't have permission to use this command"), horse("/horse"));
	}
}
