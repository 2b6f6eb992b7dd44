// Stand-in for Bukkit's Inventory.
package org.bukkit.inventory;

import java.util.HashMap;

/**
 * Few of Bukkit's Inventory methods.
 */
public interface Inventory {
	ItemStack[] getContents();
	HashMap<Integer, ItemStack> addItem(ItemStack... items);
	HashMap<Integer, ItemStack> removeItem(ItemStack... items);
}
