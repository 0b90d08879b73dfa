// Stand-in for the Bukkit API: a few item types a player can hold, with the damage each can take (0: the damage
// value is the block's variant instead, as for STONE).
package org.bukkit;

public enum Material {
	AIR(0), STONE(0), DIAMOND_SWORD(1561), IRON_PICKAXE(250), BOW(384), DIAMOND_CHESTPLATE(528);

	private final short maxDurability;

	Material(int maxDurability) {
		this.maxDurability = (short) maxDurability;
	}

	public short getMaxDurability() {
		return maxDurability;
	}
}
