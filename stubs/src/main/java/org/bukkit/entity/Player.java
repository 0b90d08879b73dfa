// Stand-in for the Bukkit API: a player; an empty hand holds an item of type AIR.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public interface Player extends CommandSender {
	ItemStack getItemInHand();
}
