// Stand-in for the Bukkit API's Material: only the materials the default config and a few other recipes name.
package org.bukkit;

public enum Material {
	DIAMOND_BLOCK, GOLDEN_APPLE, APPLE, GOLD_BLOCK, EMERALD_BLOCK;

	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}
}
