// Stand-in for Bukkit's ItemStack: a type, a data value and an amount.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;

/**
 * Unlike Bukkit's ItemStack, no equals or hashCode: stacks match by identity.
 */
public class ItemStack {
	private final Material type;
	private final short damage;
	private int amount;

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.damage = damage;
	}

	public Material getType() { return type; }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
	public short getDurability() { return damage; }
	public MaterialData getData() { return new MaterialData(type, (byte) damage); }
}
