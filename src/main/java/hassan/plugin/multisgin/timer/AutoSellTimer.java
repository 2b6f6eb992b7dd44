/*
 * Runs a repeating main-thread task that walks the shared sign data map. For each auto-sell sign
 * still standing, it passes the inventory of the block the sign is attached to, with the owner as
 * seller, to SellClick.executeSaleChestSell. startAutoSellTimer must run before cancelTask, which
 * stops the task by its stored id.
 */
package hassan.plugin.multisgin.timer;

import hassan.plugin.multisgin.MultiSign;
import hassan.plugin.multisgin.SignTypes;
import hassan.plugin.multisgin.clicktype.SellClick;
import hassan.plugin.multisgin.signdata.SignData;

import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.material.Sign;

public class AutoSellTimer
{
	int task = 0;
	
	//periodically sell the contents of the containers behind autosell signs whose owner is online
	
	public void startAutoSellTimer()
	{
		// The first run comes after 20 ticks, then one every SignTypes.1.Timer seconds converted
		// to ticks, for example 30 gives 600.
		task = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(MultiSign.getInstance(), new Runnable() 
		{
			@Override
			public void run()
			{
				for(Map.Entry<String,SignData> signEntry : MultiSign.getInstance().data.entrySet())
				{
					if(SignTypes.valueOf(signEntry.getValue().getSignType()) == SignTypes.AUTOSELL_SIGN)
					{
						Block block = MultiSign.getInstance().LocFromString(signEntry.getKey()).getBlock(); 
						// Skips entries whose stored location no longer holds a sign.
						if(block.getType() == Material.SIGN || block.getType() == Material.WALL_SIGN || block.getType() == Material.SIGN_POST)
						{
							Sign s = (Sign)block.getState().getData();
							
							Block resolvedBlock = block.getRelative(s.getAttachedFace());
						
							if(resolvedBlock.getState() instanceof InventoryHolder)
							{
								InventoryHolder inventoryHolder = (InventoryHolder) resolvedBlock.getState();
								//now that we have the block, get its inventory
								Inventory inv = inventoryHolder.getInventory();
								//get owner
								//sell
								Player player = Bukkit.getPlayer(UUID.fromString(signEntry.getValue().getOwner()));

								// Offline owners are skipped, and their container is tried again
								// on the next run.
								if(player != null)
									SellClick.executeSaleChestSell(inv, player);
							}		
						}
					}
				}
			}
		},20L,MultiSign.getInstance().getConfig().getInt("SignTypes.1.Timer")*20);
	}
	
	public void cancelTask()
	{
		Bukkit.getScheduler().cancelTask(task);
	}
}
