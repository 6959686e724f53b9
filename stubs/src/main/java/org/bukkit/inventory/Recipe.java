// Stand-in for the Bukkit API, written for the plug-ins in this repository: not Bukkit.
package org.bukkit.inventory;

/**
 * A recipe on the server, known by what it makes.
 */
public interface Recipe {
	ItemStack getResult();
}
