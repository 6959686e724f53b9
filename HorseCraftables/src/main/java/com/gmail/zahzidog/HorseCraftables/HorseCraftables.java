/*
 * Registers shaped crafting recipes for horse armor, a saddle, a name tag and a horse spawn egg
 * when the plugin starts, each gated by a boolean config key, and removes them when it stops.
 * onEnable records each added recipe's result in the shared list, and onDisable drops every server
 * recipe whose result matches one of those, so removal depends on what onEnable added. It also
 * binds the "horse" command.
 */
package com.gmail.zahzidog.HorseCraftables;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;

public class HorseCraftables extends JavaPlugin
{
	// What the recipes added in onEnable make, so onDisable removes only those.
	private final List<ItemStack> results = new ArrayList<ItemStack>();

	/**
	 * Suppressed because the egg uses the numeric-id lookup Material.getMaterial(int).
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onEnable()
	{
		// Writes the bundled config only if none exists, so edited settings persist; a missing key
		// reads as false and skips that recipe.
		this.saveDefaultConfig();
		if (this.getConfig().getBoolean("DiamondHorseArmor"))
		{
			ShapedRecipe HorseArmorDiamond = new ShapedRecipe(new ItemStack(Material.DIAMOND_BARDING, 1));
			// Spaces are empty slots. The six '*' cells take the metal and the centre takes wool,
			// so each armor costs six metal plus one wool.
			HorseArmorDiamond.shape("  *", "*^*", "***")
							 .setIngredient('*', Material.DIAMOND)
				 			 .setIngredient('^', Material.WOOL);
			this.getServer().addRecipe(HorseArmorDiamond);
			results.add(HorseArmorDiamond.getResult());
		}
		if (this.getConfig().getBoolean("IronHorseArmor"))
		{
			ShapedRecipe HorseArmorIron = new ShapedRecipe(new ItemStack(Material.IRON_BARDING, 1));
			HorseArmorIron.shape("  *", "*^*", "***")
						  .setIngredient('*', Material.IRON_INGOT)
				          .setIngredient('^', Material.WOOL);
			this.getServer().addRecipe(HorseArmorIron);
			results.add(HorseArmorIron.getResult());
		}
		if (this.getConfig().getBoolean("GoldHorseArmor"))
		{
			ShapedRecipe HorseArmorGold = new ShapedRecipe(new ItemStack(Material.GOLD_BARDING, 1));
			HorseArmorGold.shape("  *", "*^*", "***")
						  .setIngredient('*', Material.GOLD_INGOT)
				          .setIngredient('^', Material.WOOL);
			this.getServer().addRecipe(HorseArmorGold);
			results.add(HorseArmorGold.getResult());
		}
		if (this.getConfig().getBoolean("Saddle"))
		{
			ShapedRecipe Saddle = new ShapedRecipe(new ItemStack(Material.SADDLE, 1));
			// Two iron ingots on the top corners and three leather, with the bottom row empty.
			Saddle.shape("^*^", "* *", "   ")
					  .setIngredient('*', Material.LEATHER)
			          .setIngredient('^', Material.IRON_INGOT);
			this.getServer().addRecipe(Saddle);
			results.add(Saddle.getResult());
		}
		if (this.getConfig().getBoolean("NameTag"))
		{
			ShapedRecipe NameTag = new ShapedRecipe(new ItemStack(Material.NAME_TAG, 1));
			NameTag.shape("  *", " ^ ", "   ")
				   .setIngredient('*', Material.STRING)
				   .setIngredient('^', Material.PAPER);
			this.getServer().addRecipe(NameTag);
			results.add(NameTag.getResult());
		}
		if (this.getConfig().getBoolean("HorseEgg"))
		{
			// Spawn egg (item id 383) with data value 100, the horse entity type
			ShapedRecipe HorseEgg = new ShapedRecipe(new ItemStack(Material.getMaterial(383), 1, (short) 100));
			HorseEgg.shape(" * ", "^&^", "   ")
				   .setIngredient('*', Material.SADDLE)
				   .setIngredient('^', Material.IRON_BARDING)
				   .setIngredient('&', Material.EGG);
			this.getServer().addRecipe(HorseEgg);
			results.add(HorseEgg.getResult());
		}
		// "horse" must be declared in the plugin description for getCommand to find it.
		this.getCommand("horse").setExecutor(new HorseCraftablesCommand());
	}
	
	@Override
	public void onDisable()
	{
		Iterator<Recipe> recipes = this.getServer().recipeIterator();
		while (recipes.hasNext())
		{
			// ItemStack equality compares type, amount, durability and meta, so any recipe with an
			// identical result is also removed.
			if (results.contains(recipes.next().getResult()))
			{
				recipes.remove();
			}
		}
	}

}
