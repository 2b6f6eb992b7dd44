// Stand-in for ShopGUIPlus's API: sell prices of one item, by MATERIAL name, from plugins/ShopGUIPlus/prices.yml.
package net.brcdev.shopgui;

import java.io.File;

import net.brcdev.shopgui.shop.ShopItem;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ShopGuiPlusApi {

	private static String price(ItemStack item) {
		File prices = new File(Bukkit.getPluginManager().getPlugin("ShopGUIPlus").getDataFolder(), "prices.yml");
		return YamlConfiguration.loadConfiguration(prices).getString(item.getType().name());
	}

	public static ShopItem getItemStackShopItem(Player player, ItemStack item) {
		return price(item) == null ? null : new ShopItem();
	}

	/** What the whole stack sells for, or -1 when no shop sells it. */
	public static double getItemStackPriceSell(Player player, ItemStack item) {
		String price = price(item);
		return price == null ? -1 : Double.parseDouble(price) * item.getAmount();
	}
}
