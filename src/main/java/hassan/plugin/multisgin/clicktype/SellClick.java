/*
 * Sells the contents of a container for a player and pays them. Each of three config flags turns
 * on its own pricing pass over the same inventory. The passes sit in separate if blocks, so with
 * several flags on, a later pass only sees what earlier ones left. Every pass sums prices, removes
 * the priced stacks, multiplies the total by the player's booster and deposits it through the
 * plugin's economy hook. It then sends either the use message with {amount} or the
 * nothing-sellable message.
 */
package hassan.plugin.multisgin.clicktype;

import hassan.plugin.multisgin.MultiSign;
import hassan.plugin.multisgin.sellapis.EssentialsSellPrice;
import hassan.plugin.multisgin.sellapis.ShopGuiPlusPrice;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class SellClick {
	
	public static void executeSaleChestSell(Inventory inv, Player player) {
		
		if (MultiSign.getInstance().getConfig().getBoolean("Prices.DefualtPriceList")) {

			double moneyMade = 0;

			for (ItemStack item : inv.getContents()) {
				if (item != null) {
					// A stack sells under the first block-list key whose material and data byte
					// both match; break stops it from being counted twice.
					for (ItemStack pricedItem : MultiSign.getInstance().getBlockList().keySet()) {                         
							if (item.getType() == pricedItem.getType() && item.getData().getData() == pricedItem.getData().getData()) {
							// Block-list values are per-item prices, so the stack size scales
							// them: 2.5 per item for 64 items adds 160.
							moneyMade += MultiSign.getInstance().getBlockList().get(pricedItem) * item.getAmount();
							inv.removeItem(item);
							break;}
						}
					}
			}
			
			// The booster applies to the pass total, so 160 with a booster of 1.5 pays 240.
			moneyMade *= MultiSign.getInstance().getDataUtil().getBooster(player);
			if (moneyMade > 0) {
				MultiSign.getInstance().econ.depositPlayer(player, moneyMade);
				String sellMessage = MultiSign.getInstance().getConfig().getString("SignTypes.2.UseMessage");
				sellMessage = sellMessage.replace("{amount}", MultiSign.getInstance().formatNumbers(moneyMade));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', sellMessage));
			}
			// A total of exactly zero, for example an empty chest, gets the nothing-sellable
			// message instead of a payment.
			if (moneyMade == 0) {
    			player.sendMessage(ChatColor.translateAlternateColorCodes('&', MultiSign.getInstance().getConfig().getString("Messages.NOTHING_SELLABLE")));
			}
	}
		
		if (MultiSign.getInstance().getConfig().getBoolean("Prices.ShopGuiPlusPriceList")) {
	    	
	    	double moneyMade = 0;
	    	ArrayList<ItemStack> itemsToRemove = new ArrayList<>();
	    	
	    	for (ItemStack item : inv.getContents()) {
	    		if (item != null) {
	    			if (item.getType() != Material.AIR) {
	    				
	    				// The returned price is added without multiplying by the stack amount.
	    				double price = ShopGuiPlusPrice.getPrice(player.getUniqueId(), item);
	    				moneyMade += price;
	    				if (price > 0) {
	    					// Stacks priced at zero stay in the chest; removal waits until after
	    					// the scan.
	    					itemsToRemove.add(item);
	    				}
	    			}
	    		}
	    	}
	    	for(ItemStack item : itemsToRemove) {
	    		inv.removeItem(item);
	    	}
	    	
			moneyMade *= MultiSign.getInstance().getDataUtil().getBooster(player);
			if (moneyMade > 0) {
				MultiSign.getInstance().econ.depositPlayer(player, moneyMade);
				String sellMessage = MultiSign.getInstance().getConfig().getString("SignTypes.2.UseMessage");
				sellMessage = sellMessage.replace("{amount}", MultiSign.getInstance().formatNumbers(moneyMade));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', sellMessage));
			}
			if (moneyMade == 0) {
    			player.sendMessage(ChatColor.translateAlternateColorCodes('&', MultiSign.getInstance().getConfig().getString("Messages.NOTHING_SELLABLE")));
			}
	}
		
		if (MultiSign.getInstance().getConfig().getBoolean("Prices.EssentialsPriceLis")) {
	    	
	    	double moneyMade = 0;
	    	ArrayList<ItemStack> itemsToRemove = new ArrayList<>();
	    	
	    	for (ItemStack item : inv.getContents()) {
	    		if (item != null) {
	    			if (item.getType() != Material.AIR) {
	    				
	    				// Same scheme as the previous pass, priced through EssentialsSellPrice
	    				// with no player argument.
	    				double price = EssentialsSellPrice.getPrice(item);
	    				moneyMade += price;
	    				if (price > 0) {
	    					itemsToRemove.add(item);
	    				}
	    			}
	    		}
	    	}
		
	    	for(ItemStack item : itemsToRemove) {
	    		inv.removeItem(item);
	    	}
	    	moneyMade *= MultiSign.getInstance().getDataUtil().getBooster(player);
	    	if (moneyMade > 0) {
				MultiSign.getInstance().econ.depositPlayer(player, moneyMade);
				String sellMessage = MultiSign.getInstance().getConfig().getString("SignTypes.2.UseMessage");
				sellMessage = sellMessage.replace("{amount}", MultiSign.getInstance().formatNumbers(moneyMade));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', sellMessage));
	    	}
	    	if (moneyMade == 0) {
    			player.sendMessage(ChatColor.translateAlternateColorCodes('&', MultiSign.getInstance().getConfig().getString("Messages.NOTHING_SELLABLE")));
			}
    }
  }
}
