// Stand-in for Bukkit's Material: the legacy names the plug-in, its config.yml and its tests use.
package org.bukkit;

public enum Material {
	AIR, CHEST, TRAPPED_CHEST, SIGN, SIGN_POST, WALL_SIGN, COBBLESTONE, WOOL,
	IRON_INGOT, IRON_BLOCK, GOLD_INGOT, GOLD_BLOCK, DIAMOND, DIAMOND_BLOCK,
	EMERALD, EMERALD_BLOCK, REDSTONE, REDSTONE_BLOCK, COAL, COAL_BLOCK
}
