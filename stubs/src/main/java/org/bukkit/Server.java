// Stand-in for a Minecraft server: loads the plugin, keeps recipes, hands on events; main lets three players eat.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final List<ShapedRecipe> recipes = new ArrayList<ShapedRecipe>();
	private final PluginManager pluginManager = new PluginManager();

	/**
	 * Every recipe is kept, duplicates too, and nothing is returned, unlike Bukkit's addRecipe,
	 * which returns a boolean telling whether the recipe was added.
	 */
	public void addRecipe(ShapedRecipe recipe) {
		this.recipes.add(recipe);
	}
	public List<ShapedRecipe> getRecipes() {
		return this.recipes;
	}
	public PluginManager getPluginManager() {
		return this.pluginManager;
	}
	// Creates plugin.yml's main class, hands it this server and <pluginsFolder>/<name>, and enables it.
	public JavaPlugin enable(File pluginsFolder) throws Exception {
		Map<String, Object> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
		return plugin;
	}
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.enable(new File("plugins"));
		for (ShapedRecipe recipe : server.getRecipes()) {
			ItemStack result = recipe.getResult();
			System.out.println("Recipe " + Arrays.toString(recipe.getShape()) + " " + recipe.getIngredientMap() + " -> " + result.getType() + " named " + result.getItemMeta().getDisplayName() + " " + result.getItemMeta().getLore());
		}
		ItemStack product = server.getRecipes().get(0).getResult();
		server.eat(new Player("Alex", "dapple.eat"), product);
		server.eat(new Player("Steve"), product);
		server.eat(new Player("Notch", "dapple.eat"), new ItemStack(Material.GOLDEN_APPLE, 1));
	}
	private void eat(Player player, ItemStack item) {
		PlayerItemConsumeEvent event = new PlayerItemConsumeEvent(player, item);
		this.pluginManager.callEvent(event);
		System.out.println(player.getName() + " eats " + item.getType() + ": cancelled " + event.isCancelled() + ", messages " + player.getMessages());
		for (PotionEffect effect : player.getActivePotionEffects()) {
			System.out.println("  " + effect.getType() + " " + effect.getDuration() + " ticks, amplifier " + effect.getAmplifier());
		}
	}
}
