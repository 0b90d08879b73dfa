// Stand-in for the Bukkit API: an item, its damage, meta and enchantments.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private short durability;
	private ItemMeta meta = new ItemMeta();
	private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<Enchantment, Integer>();

	public ItemStack(Material type, short durability) {
		this.type = type;
		this.durability = durability;
	}

	public Material getType() {
		return type;
	}

	/**
	 * Returns its own meta, even for AIR; Bukkit returns a copy, and null for AIR.
	 */
	public ItemMeta getItemMeta() {
		return meta;
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}

	public void addUnsafeEnchantment(Enchantment enchantment, int level) {
		if (enchantment == null) {
			throw new IllegalArgumentException("Enchantment cannot be null");
		}
		enchantments.put(enchantment, level);
	}

	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	@Override
	public String toString() {
		return type + " damage=" + durability + " " + meta + " enchantments=" + enchantments;
	}
}
