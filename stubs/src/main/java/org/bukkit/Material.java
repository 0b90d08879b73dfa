// Stand-in for the Bukkit API: a few item types a player can hold.
package org.bukkit;

public enum Material {
	AIR, STONE, DIAMOND_SWORD, IRON_PICKAXE, BOW, DIAMOND_CHESTPLATE
}
