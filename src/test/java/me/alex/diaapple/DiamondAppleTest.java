/*
 * Tests the plugin against the server classes by writing a config.yml into a fresh temporary
 * plugins folder, enabling the plugin, and then checking what it produced. The helper enable
 * prepares the folder and starts a server, and eat fires a PlayerItemConsumeEvent through the
 * server's plugin manager. The config test reads back the file the plugin saved, the recipe test
 * moves one emerald block through all nine grid cells, and the eating test checks permission,
 * potion effects and which item counts as the product.
 */
package me.alex.diaapple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

public class DiamondAppleTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	// Writes config.yml into the data folder the server hands the plugin, then enables it.
	private Server enable(File plugins, String config) throws Exception {
		// The folder must exist before Files.write, which creates no parent folders, and its name
		// must match the name the server reads from plugin.yml, or the plugin would load its
		// config from a different folder.
		new File(plugins, "DiamondApple").mkdirs();
		Files.write(new File(plugins, "DiamondApple/config.yml").toPath(), config.getBytes("UTF-8"));
		Server server = new Server();
		server.enable(plugins);
		return server;
	}
	/**
	 * Returns whether a listener cancelled the event, which here means eating was refused.
	 */
	private boolean eat(Server server, Player player, ItemStack item) {
		PlayerItemConsumeEvent event = new PlayerItemConsumeEvent(player, item);
		server.getPluginManager().callEvent(event);
		return event.isCancelled();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void configKeepsFileValuesAndWritesMissingDefaults() throws Exception {
		File plugins = tmp.newFolder();
		// Only the name and a single recipe cell are given, so every other key below must come
		// from the defaults the plugin writes back on enable.
		enable(plugins, "Recipe Name: Mega Apple\nRecipe: {Top Row: {Left: EMERALD_BLOCK}}\n");
		Map<String, Object> saved = new Yaml().load(new FileReader(new File(plugins, "DiamondApple/config.yml")));
		assertEquals("Mega Apple", saved.get("Recipe Name"));
		assertEquals("GOLDEN_APPLE", saved.get("Recipe Product"));
		Map<String, Object> recipe = (Map<String, Object>) saved.get("Recipe");
		// Left keeps the file's EMERALD_BLOCK while Centre and Right are added beside it, so
		// defaults are merged key by key inside a nested section, not by replacing the whole
		// section.
		assertEquals("{Left=EMERALD_BLOCK, Centre=DIAMOND_BLOCK, Right=DIAMOND_BLOCK}", recipe.get("Top Row").toString());
		assertEquals("{Left=DIAMOND_BLOCK, Centre=DIAMOND_BLOCK, Right=DIAMOND_BLOCK}", recipe.get("Bottom Row").toString());
		assertEquals("{Duration=60, Amplifier=10}", saved.get("Speed").toString());
		assertEquals("{Duration=0, Amplifier=0}", saved.get("Weakness").toString());
	}

	@Test
	public void recipeFollowsConfigCellByCell() throws Exception {
		String[] rows = {"Top Row", "Middle Row", "Bottom Row"};
		String[] columns = {"Left", "Centre", "Right"};
		for (int cell = 0; cell < 9; cell++) {
			// cell / 3 picks the row and cell % 3 the column, so cell 5 gives Middle Row, Right; a
			// new folder and server per cell keep exactly one recipe registered.
			Server server = enable(tmp.newFolder(), "Recipe Product: APPLE\nRecipe Name: Mega Apple\nRecipe: {" + rows[cell / 3] + ": {" + columns[cell % 3] + ": EMERALD_BLOCK}}\n");
			assertEquals(1, server.getRecipes().size());
			ShapedRecipe recipe = server.getRecipes().get(0);
			// Symbols '1' to '9' number the grid row by row, so cell n uses symbol '1' + n.
			assertEquals(Arrays.asList("123", "456", "789"), Arrays.asList(recipe.getShape()));
			for (int symbol = 0; symbol < 9; symbol++) {
				// The centre (symbol index 4) is a golden apple, but the moved cell is checked
				// first, so at cell 4 the centre is expected to be the emerald block.
				Material expected = symbol == cell ? Material.EMERALD_BLOCK : symbol == 4 ? Material.GOLDEN_APPLE : Material.DIAMOND_BLOCK;
				assertEquals("cell " + cell + ", symbol " + (symbol + 1), expected, recipe.getIngredientMap().get((char) ('1' + symbol)));
			}
			assertEquals(Material.APPLE, recipe.getResult().getType());
			assertEquals("\u00a79\u00a7lMega Apple", recipe.getResult().getItemMeta().getDisplayName());
			assertEquals(Collections.singletonList("\u00a74An apple of unlimited potential."), recipe.getResult().getItemMeta().getLore());
		}
	}

	@Test
	public void eatingGivesEffectsOnlyWithPermissionAndOnlyForTheProduct() throws Exception {
		// Only Speed is overridden; its Duration of 7 comes back below as 140, which is 7 * 20 at
		// twenty ticks per second.
		Server server = enable(tmp.newFolder(), "Speed: {Duration: 7, Amplifier: 3}\n");
		ItemStack product = server.getRecipes().get(0).getResult();

		Player eater = new Player("Alex", "dapple.eat");
		assertFalse(eat(server, eater, product));
		EnumSet<PotionEffectType> types = EnumSet.noneOf(PotionEffectType.class);
		for (PotionEffect effect : eater.getActivePotionEffects()) {
			types.add(effect.getType());
		}
		// Every effect type must be applied, including those whose defaults are zero, such as
		// Weakness.
		assertEquals(EnumSet.allOf(PotionEffectType.class), types);
		// Speed is expected to be the first effect given.
		PotionEffect speed = eater.getActivePotionEffects().get(0);
		assertEquals(PotionEffectType.SPEED, speed.getType());
		assertEquals(140, speed.getDuration());
		assertEquals(3, speed.getAmplifier());

		Player refused = new Player("Steve");
		// Without dapple.eat the event is cancelled, exactly one message is sent and no effect is
		// given.
		assertTrue(eat(server, refused, product));
		assertEquals(Collections.singletonList("\u00a7cYou don't have permission to eat this food!"), refused.getMessages());
		assertTrue(refused.getActivePotionEffects().isEmpty());

		Player other = new Player("Notch", "dapple.eat");
		// An ordinary golden apple is not the product, so a permitted player eats it normally and
		// gets no effects.
		assertFalse(eat(server, other, new ItemStack(Material.GOLDEN_APPLE, 1)));
		assertEquals(Collections.singletonList("t"), other.getMessages());
		assertTrue(other.getActivePotionEffects().isEmpty());
	}
}
