// Stand-in for the Bukkit API, written for the plug-ins in this repository: not Bukkit.
package org.bukkit;

/**
 * The items the plug-ins use, with their numeric item ids.
 */
public enum Material {
	WOOL(35), DIAMOND(264), IRON_INGOT(265), GOLD_INGOT(266), STRING(287), SADDLE(329), LEATHER(334), PAPER(339),
	EGG(344), MONSTER_EGG(383), IRON_BARDING(417), GOLD_BARDING(418), DIAMOND_BARDING(419), NAME_TAG(421);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	@Deprecated
	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
