/*
 * Handles breaks of registered multi signs. If the breaker owns the sign and the location is
 * listed in their limit entry, the location is dropped from both that limit list and the sign data
 * map, and the configured broken-sign message is sent with the sign type filled in. The break
 * event itself is never cancelled.
 */
package hassan.plugin.multisgin.events;

import hassan.plugin.multisgin.MultiSign;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class SignRemoveEvent implements Listener
{
	//IF player destroys a multi sign, remove it.
	
	@EventHandler
	public void signRemoveEvent(BlockBreakEvent e)
	{
		Player player = e.getPlayer();
		Block block = e.getBlock();
		Location loc = block.getLocation();
		
		if(e.getBlock().getType() == Material.SIGN || e.getBlock().getType() == Material.SIGN_POST || e.getBlock().getType() == Material.WALL_SIGN)
			if(MultiSign.getInstance().getDataUtil().isMultiSign(MultiSign.getInstance().StringFromLoc(loc)))
			{
				String type = MultiSign.getInstance().data.get(MultiSign.getInstance().StringFromLoc(loc)).getSignType();
				
				// The owner is stored as a UUID string and compared ignoring case, so a
				// non-owner's break leaves the sign's data in place.
				if(MultiSign.getInstance().data.get(MultiSign.getInstance().StringFromLoc(loc)).getOwner().equalsIgnoreCase(player.getUniqueId().toString()))
				{
					//remove from limits
					
					//check if its in the limits
					
					if(MultiSign.getInstance().limitData.containsKey(player.getUniqueId().toString()))
					{
						if(MultiSign.getInstance().limitData.get(player.getUniqueId().toString()).getLocations().contains(MultiSign.getInstance().StringFromLoc(loc)))
						{
							//exists, so remove it
							MultiSign.getInstance().limitData.get(player.getUniqueId().toString()).getLocations().remove(MultiSign.getInstance().StringFromLoc(loc));
							
							// The sign data is removed only inside this branch, so a sign missing
							// from the owner's limit list keeps its data entry.
							MultiSign.getInstance().data.remove(MultiSign.getInstance().StringFromLoc(loc));
							
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', MultiSign.getInstance().getConfig().getString("Messages.BROKEN_SIGN").replace("{type}", type)));			
							
						}			
					}
				}
			}
	}

}
