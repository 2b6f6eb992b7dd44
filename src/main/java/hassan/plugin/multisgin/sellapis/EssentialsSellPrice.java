/*
 * Looks up the Essentials worth of an item and returns it as a double covering the whole stack.
 */
package hassan.plugin.multisgin.sellapis;

import com.earth2me.essentials.Essentials;

import java.math.BigDecimal;

import org.bukkit.Bukkit;
import org.bukkit.inventory.ItemStack;

public class EssentialsSellPrice {

	private static Essentials essentials;
	public static double getPrice(ItemStack item)
	{
		double moneyMade = 0;
		essentials = (Essentials)Bukkit.getPluginManager().getPlugin("Essentials");
		BigDecimal sellPrice = essentials.getWorth().getPrice(essentials, item);
		
		
		// Multiplies the unit price by the stack size, for example 2.5 for 4 items gives 10.0; a
		// null or negative price yields 0.
		if (sellPrice != null && sellPrice.signum() > 0) {
            sellPrice = sellPrice.multiply(new BigDecimal(item.getAmount()));
        }
		
		if(sellPrice != null && sellPrice.signum() != -1) {
			moneyMade += sellPrice.doubleValue();
		}
		
		return moneyMade;
		
		
	}
}
