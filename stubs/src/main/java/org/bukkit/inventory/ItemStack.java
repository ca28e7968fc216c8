// Stand-in for the Bukkit API's ItemStack: a material with its meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type, int amount) {
		this.type = type;
	}
	public Material getType() {
		return this.type;
	}
	public ItemMeta getItemMeta() {
		// Returns the stored meta; Bukkit returns a copy.
		return this.meta;
	}
	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}
}
