/*
 * Returns the ShopGUI+ sell price of an item for the player with the given UUID.
 */
package hassan.plugin.multisgin.sellapis;

import java.util.UUID;

import net.brcdev.shopgui.ShopGuiPlusApi;
import net.brcdev.shopgui.shop.ShopItem;

import org.bukkit.Bukkit;
import org.bukkit.inventory.ItemStack;

public class ShopGuiPlusPrice {

	public static double getPrice(UUID uuid, ItemStack item)
	{
		ShopItem shop = ShopGuiPlusApi.getItemStackShopItem(Bukkit.getPlayer(uuid), item);
		double moneyMade = 0.0;
		// An item not sold in any shop gives 0.0 without querying a price.
		if(shop != null)
		moneyMade = ShopGuiPlusApi.getItemStackPriceSell(Bukkit.getPlayer(uuid), item);
		
		return moneyMade;
	}
}
