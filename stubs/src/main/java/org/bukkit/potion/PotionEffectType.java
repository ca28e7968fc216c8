// Stand-in for the Bukkit API's PotionEffectType: the fifteen types DiamondApple gives.
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED, ABSORPTION, BLINDNESS, DAMAGE_RESISTANCE, FAST_DIGGING, FIRE_RESISTANCE, INCREASE_DAMAGE, INVISIBILITY, JUMP, NIGHT_VISION, POISON, REGENERATION, SLOW, SLOW_DIGGING, WEAKNESS
}
