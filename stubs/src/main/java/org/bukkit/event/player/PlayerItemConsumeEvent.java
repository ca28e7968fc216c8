// Stand-in for the Bukkit API's PlayerItemConsumeEvent: a player eating an item, which a listener may cancel.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerItemConsumeEvent {
	private final Player player;
	private final ItemStack item;
	private boolean cancelled;

	public PlayerItemConsumeEvent(Player player, ItemStack item) {
		this.player = player;
		this.item = item;
	}
	public Player getPlayer() {
		return this.player;
	}
	public ItemStack getItem() {
		// Gives the stack itself; Bukkit gives a copy.
		return this.item;
	}
	public boolean isCancelled() {
		return this.cancelled;
	}
	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
