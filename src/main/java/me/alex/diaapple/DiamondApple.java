/*
 * Adds a configurable crafting recipe for a specially named item and grants a configurable set of
 * potion effects to players who eat it. On enable, the plugin writes default config values, builds
 * the result item with a blue bold display name and a lore line, and registers a 3x3 shaped recipe
 * whose nine ingredients come from config. It also registers itself as a listener. On each consume
 * event it matches the eaten item by that same display name, then either cancels the eat for
 * players without permission or applies fifteen effects whose seconds and amplifiers are read from
 * config.
 */
package me.alex.diaapple;

import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * The class is both the plugin entry point and the event listener, so the config loaded in
 * onEnable is the same one the consume handler reads later.
 */
public class DiamondApple extends JavaPlugin implements Listener {
	@Override
	public void onEnable() {
		// The note is stored as an ordinary string entry, so it ends up in the saved config file
		// next to the settings it explains.
		this.getConfig().addDefault("Note: ", "If you do not want an effect to do something, just set the duration to 0.");
		this.getConfig().addDefault("Recipe Product", "GOLDEN_APPLE");
		this.getConfig().addDefault("Recipe Name", "Power Apple");
		this.getConfig().addDefault("Recipe.Top Row.Left", "DIAMOND_BLOCK");
		this.getConfig().addDefault("Recipe.Top Row.Centre", "DIAMOND_BLOCK");
		this.getConfig().addDefault("Recipe.Top Row.Right", "DIAMOND_BLOCK");
		this.getConfig().addDefault("Recipe.Middle Row.Left", "DIAMOND_BLOCK");
		this.getConfig().addDefault("Recipe.Middle Row.Centre", "GOLDEN_APPLE");
		this.getConfig().addDefault("Recipe.Middle Row.Right", "DIAMOND_BLOCK");
		this.getConfig().addDefault("Recipe.Bottom Row.Left", "DIAMOND_BLOCK");
		this.getConfig().addDefault("Recipe.Bottom Row.Centre", "DIAMOND_BLOCK");
		this.getConfig().addDefault("Recipe.Bottom Row.Right", "DIAMOND_BLOCK");
		// Each Duration is in seconds and is converted to ticks in onPlayerEat. Each Amplifier is
		// zero-based as Minecraft counts effect levels, so the default 10 for Speed gives Speed
		// level XI.
		this.getConfig().addDefault("Speed.Duration", 60);
		this.getConfig().addDefault("Speed.Amplifier", 10);
		this.getConfig().addDefault("Absorption.Duration", 60);
		this.getConfig().addDefault("Absorption.Amplifier", 4);
		// A zero duration becomes zero ticks, so the effect is still created and added but runs
		// for no time, as the note above says.
		this.getConfig().addDefault("Blindness.Duration", 0);
		this.getConfig().addDefault("Blindness.Amplifier", 0);
		this.getConfig().addDefault("Resistance.Duration", 10);
		this.getConfig().addDefault("Resistance.Amplifier", 1);
		this.getConfig().addDefault("Haste.Duration", 20);
		this.getConfig().addDefault("Haste.Amplifier", 2);
		this.getConfig().addDefault("Fire Resistance.Duration", 600);
		this.getConfig().addDefault("Fire Resistance.Amplifier", 1);
		this.getConfig().addDefault("Strength.Duration", 5);
		this.getConfig().addDefault("Strength.Amplifier", 2);
		this.getConfig().addDefault("Invisibility.Duration", 5);
		this.getConfig().addDefault("Invisibility.Amplifier", 1);
		this.getConfig().addDefault("Jump Boost.Duration", 10);
		this.getConfig().addDefault("Jump Boost.Amplifier", 2);
		this.getConfig().addDefault("Night Vision.Duration", 120);
		this.getConfig().addDefault("Night Vision.Amplifier", 1);
		this.getConfig().addDefault("Poison.Duration", 0);
		this.getConfig().addDefault("Poison.Amplifier", 0);
		this.getConfig().addDefault("Regeneration.Duration", 8);
		this.getConfig().addDefault("Regeneration.Amplifier", 4);
		this.getConfig().addDefault("Slowness.Duration", 0);
		this.getConfig().addDefault("Slowness.Amplifier", 0);
		this.getConfig().addDefault("Slow Digging.Duration", 0);
		this.getConfig().addDefault("Slow Digging.Amplifier", 0);
		this.getConfig().addDefault("Weakness.Duration", 0);
		this.getConfig().addDefault("Weakness.Amplifier", 0);
		// copyDefaults(true) merges only the keys missing from the loaded config. saveConfig then
		// writes the file, so a fresh server gets every default while values already edited by an
		// admin are kept.
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
		// The product material name must match a Material constant exactly, as in GOLDEN_APPLE.
		// The recipe yields a stack of one.
		ItemStack gap = new ItemStack(Material.getMaterial(this.getConfig().getString("Recipe Product")), 1);
		ItemMeta im = gap.getItemMeta();
		ArrayList<String> lore = new ArrayList<String>();
		lore.add(ChatColor.DARK_RED + "An apple of unlimited potential.");
		im.setLore(lore);
		// The display name is the only thing onPlayerEat uses to recognise this item, so any
		// change to this prefix or to how the name is built must also be made in the check there.
		im.setDisplayName(ChatColor.BLUE + ""+ ChatColor.BOLD + this.getConfig().getString("Recipe Name"));
		gap.setItemMeta(im);
		ShapedRecipe diamondgap = new ShapedRecipe(gap);
		// Each of the nine digits names one grid slot in reading order. For example, '1' is the
		// top-left slot and '5' is the centre, matching the config keys below.
		diamondgap.shape("123", "456", "789");
		diamondgap.setIngredient('1', Material.getMaterial(this.getConfig().getString("Recipe.Top Row.Left")));
		diamondgap.setIngredient('2', Material.getMaterial(this.getConfig().getString("Recipe.Top Row.Centre")));
		diamondgap.setIngredient('3', Material.getMaterial(this.getConfig().getString("Recipe.Top Row.Right")));
		diamondgap.setIngredient('4', Material.getMaterial(this.getConfig().getString("Recipe.Middle Row.Left")));
		diamondgap.setIngredient('6', Material.getMaterial(this.getConfig().getString("Recipe.Middle Row.Right")));
		diamondgap.setIngredient('7', Material.getMaterial(this.getConfig().getString("Recipe.Bottom Row.Left")));
		diamondgap.setIngredient('8', Material.getMaterial(this.getConfig().getString("Recipe.Bottom Row.Centre")));
		diamondgap.setIngredient('9', Material.getMaterial(this.getConfig().getString("Recipe.Bottom Row.Right")));
		// Ingredients are bound by character, not by call order, so setting the centre last still
		// places it in the middle of the grid.
		diamondgap.setIngredient('5', Material.getMaterial(this.getConfig().getString("Recipe.Middle Row.Centre")));
		getServer().addRecipe(diamondgap);
		// Registering this plugin as its own listener is what makes onPlayerEat receive consume
		// events.
		getServer().getPluginManager().registerEvents(this, this);
	}
	@EventHandler
	public void onPlayerEat(PlayerItemConsumeEvent event){
		// The handler runs for every item any player eats, not only the crafted one, so the name
		// check below filters the events.
		ItemStack item  =  event.getItem();
		Player eater = event.getPlayer();
		ItemMeta im = item.getItemMeta();
		// The same colour-prefixed string is rebuilt from the current config and compared with the
		// eaten item's name. With the defaults, only items named "Power Apple" in blue bold match.
		if ((ChatColor.BLUE + ""+ ChatColor.BOLD + this.getConfig().getString("Recipe Name")).equals(im.getDisplayName())){
			if (!eater.hasPermission("dapple.eat")){
				// Cancelling the consume event stops the item from being eaten, so the player
				// keeps it and gets no effects.
				event.setCancelled(true);
				eater.sendMessage(ChatColor.RED + "You don't have permission to eat this food!");
			}else{
				// Multiplying by 20 converts seconds to server ticks at 20 ticks per second. For
				// example, the default Speed duration of 60 becomes 1200 ticks, which is one
				// minute.
				PotionEffect speed = new PotionEffect(PotionEffectType.SPEED, 20 * this.getConfig().getInt("Speed.Duration"), this.getConfig().getInt("Speed.Amplifier"));
				PotionEffect absorption = new PotionEffect(PotionEffectType.ABSORPTION, 20 * this.getConfig().getInt("Absorption.Duration"), this.getConfig().getInt("Absorption.Amplifier"));
				PotionEffect blindness = new PotionEffect(PotionEffectType.BLINDNESS, 20 * this.getConfig().getInt("Blindness.Duration"), this.getConfig().getInt("Blindness.Amplifier"));
				PotionEffect damage_resistance = new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 20 * this.getConfig().getInt("Resistance.Duration"), this.getConfig().getInt("Resistance.Amplifier"));
				PotionEffect haste = new PotionEffect(PotionEffectType.FAST_DIGGING, 20 * this.getConfig().getInt("Haste.Duration"), this.getConfig().getInt("Haste.Amplifier"));
				// Fire Resistance has a single level, so any amplifier set here matters less than
				// the duration, which defaults to 600 seconds, or ten minutes.
				PotionEffect fireres = new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 20 * this.getConfig().getInt("Fire Resistance.Duration"), this.getConfig().getInt("Fire Resistance.Amplifier"));
				PotionEffect increase_damage = new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 20 * this.getConfig().getInt("Strength.Duration"), this.getConfig().getInt("Strength.Amplifier"));
				PotionEffect invis = new PotionEffect(PotionEffectType.INVISIBILITY, 20 * this.getConfig().getInt("Invisibility.Duration"), this.getConfig().getInt("Invisibility.Amplifier"));
				PotionEffect jump = new PotionEffect(PotionEffectType.JUMP, 20 * this.getConfig().getInt("Jump Boost.Duration"), this.getConfig().getInt("Jump Boost.Amplifier"));
				PotionEffect nightvis = new PotionEffect(PotionEffectType.NIGHT_VISION, 20 * this.getConfig().getInt("Night Vision.Duration"), this.getConfig().getInt("Night Vision.Amplifier"));
				// Poison, Slowness, Slow Digging, Weakness and Blindness default to zero seconds.
				// They only take effect if an admin gives them a positive duration.
				PotionEffect poison = new PotionEffect(PotionEffectType.POISON, 20 * this.getConfig().getInt("Poison.Duration"), this.getConfig().getInt("Poison.Amplifier"));
				PotionEffect regen = new PotionEffect(PotionEffectType.REGENERATION, 20 * this.getConfig().getInt("Regeneration.Duration"), this.getConfig().getInt("Regeneration.Amplifier"));
				PotionEffect slowness = new PotionEffect(PotionEffectType.SLOW, 20 * this.getConfig().getInt("Slowness.Duration"), this.getConfig().getInt("Slowness.Amplifier"));
				PotionEffect slowdig = new PotionEffect(PotionEffectType.SLOW_DIGGING, 20 * this.getConfig().getInt("Slow Digging.Duration"), this.getConfig().getInt("Slow Digging.Amplifier"));
				PotionEffect weakness = new PotionEffect(PotionEffectType.WEAKNESS, 20 * this.getConfig().getInt("Weakness.Duration"), this.getConfig().getInt("Weakness.Amplifier"));
				// All fifteen effects are applied in this order, one call each, right after the
				// consume event fires.
				eater.addPotionEffect(speed);
				eater.addPotionEffect(absorption);
				eater.addPotionEffect(blindness);
				eater.addPotionEffect(damage_resistance);
				eater.addPotionEffect(haste);
				eater.addPotionEffect(fireres);
				eater.addPotionEffect(increase_damage);
				eater.addPotionEffect(invis);
				eater.addPotionEffect(jump);
				eater.addPotionEffect(nightvis);
				eater.addPotionEffect(poison);
				eater.addPotionEffect(regen);
				eater.addPotionEffect(slowness);
				eater.addPotionEffect(slowdig);
				eater.addPotionEffect(weakness);
			}
		}else{
			eater.sendMessage("t");
		}
	}
}
