// Stand-in for EssentialsX's Worth: the worth of one item, by MATERIAL name, from the plug-in's worth.yml.
package com.earth2me.essentials;

import java.io.File;
import java.math.BigDecimal;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

public class Worth {

	public BigDecimal getPrice(IEssentials ess, ItemStack itemStack) {
		String price = YamlConfiguration.loadConfiguration(new File(ess.getDataFolder(), "worth.yml")).getString(itemStack.getType().name());
		return price == null ? null : new BigDecimal(price);
	}
}
