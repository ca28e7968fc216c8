// Stand-in for the Bukkit API's Player: a name, the permissions it was made with, the messages and effects it got.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.potion.PotionEffect;

public class Player {
	private final String name;
	private final List<String> permissions;
	private final List<String> messages = new ArrayList<String>();
	private final List<PotionEffect> effects = new ArrayList<PotionEffect>();

	public Player(String name, String... permissions) {
		this.name = name;
		this.permissions = Arrays.asList(permissions);
	}
	public String getName() {
		return this.name;
	}
	public boolean hasPermission(String permission) {
		return this.permissions.contains(permission);
	}
	public void sendMessage(String message) {
		this.messages.add(message);
	}
	public List<String> getMessages() {
		return this.messages;
	}
	public boolean addPotionEffect(PotionEffect effect) {
		// Appends even a repeated type; Bukkit keeps one effect per type.
		return this.effects.add(effect);
	}
	public List<PotionEffect> getActivePotionEffects() {
		return this.effects;
	}
}
