// Stand-in for the Bukkit API's ShapedRecipe: a result, a grid of symbols and the material of each symbol.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe {
	private final ItemStack result;
	private String[] shape;
	private final Map<Character, Material> ingredients = new LinkedHashMap<Character, Material>();

	public ShapedRecipe(ItemStack result) {
		this.result = result;
	}
	public ShapedRecipe shape(String... shape) {
		this.shape = shape;
		return this;
	}
	public ShapedRecipe setIngredient(char key, Material ingredient) {
		// No check that the key is in the shape; Bukkit throws.
		this.ingredients.put(key, ingredient);
		return this;
	}
	public ItemStack getResult() {
		return this.result;
	}
	public String[] getShape() {
		return this.shape;
	}
	public Map<Character, Material> getIngredientMap() {
		return this.ingredients;
	}
}
