package hassan.plugin.multisgin.clicktype;

import hassan.plugin.multisgin.MultiSign;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class BlockClick {

	// Each ingot or gem with the block nine of it make.
	private static final Material[][] INGOTS = {
		{Material.IRON_INGOT, Material.IRON_BLOCK}, {Material.GOLD_INGOT, Material.GOLD_BLOCK},
		{Material.DIAMOND, Material.DIAMOND_BLOCK}, {Material.EMERALD, Material.EMERALD_BLOCK},
		{Material.REDSTONE, Material.REDSTONE_BLOCK}, {Material.COAL, Material.COAL_BLOCK}};

	/**
	 * Turns each nine of an ingot or gem in the chest into one block, leaving the rest, and tells
	 * the player how many blocks were made with SignTypes.3.UseMessage.
	 */
	public static void convertIngots(Player player, Inventory inventory) {
		int made = 0;
		for (Material[] ingot : INGOTS) {
			int amount = 0;
			for (ItemStack item : inventory.getContents()) {
				// Data value 0 only, so charcoal stays charcoal.
				if (item != null && item.getType() == ingot[0] && item.getDurability() == 0)
					amount += item.getAmount();
			}
			int blocks = amount / 9;
			if (blocks > 0) {
				inventory.removeItem(new ItemStack(ingot[0], blocks * 9));
				inventory.addItem(new ItemStack(ingot[1], blocks));
				made += blocks;
			}
		}
		String message = MultiSign.getInstance().getConfig().getString("SignTypes.3.UseMessage");
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', message.replace("{amount}", String.valueOf(made))));
	}
}
