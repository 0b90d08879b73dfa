// Stand-in for the Bukkit API: the game's enchantments by their numeric ids.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

public class Enchantment {
	private static final Map<Integer, Enchantment> BY_ID = new HashMap<Integer, Enchantment>();
	static {
		String[] ids = ("0 protection 1 fire_protection 2 feather_falling 3 blast_protection 4 projectile_protection"
				+ " 5 respiration 6 aqua_affinity 7 thorns 8 depth_strider 16 sharpness 17 smite 18 bane_of_arthropods"
				+ " 19 knockback 20 fire_aspect 21 looting 32 efficiency 33 silk_touch 34 unbreaking 35 fortune"
				+ " 48 power 49 punch 50 flame 51 infinity 61 luck_of_the_sea 62 lure").split(" ");
		for (int i = 0; i < ids.length; i += 2) {
			BY_ID.put(Integer.valueOf(ids[i]), new Enchantment(ids[i + 1]));
		}
	}

	private final String name;

	private Enchantment(String name) {
		this.name = name;
	}

	public static Enchantment getById(int id) {
		return BY_ID.get(id);
	}

	/**
	 * Gives only the lowercase name, where Bukkit's Enchantment prints its id and name.
	 */
	@Override
	public String toString() {
		return name;
	}
}
