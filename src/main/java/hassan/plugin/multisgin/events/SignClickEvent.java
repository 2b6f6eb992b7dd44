/*
 * Reacts to right-clicks on registered wall signs by looking up the clicked sign's location string
 * in the plugin's sign records. Only the owner or a listed member may use a sell or block sign.
 * For them, the block the sign hangs on is opened as an inventory and passed to SellClick or
 * BlockClick. Anyone else gets the not-a-member message and the interaction is cancelled.
 */
package hassan.plugin.multisgin.events;

import hassan.plugin.multisgin.MultiSign;
import hassan.plugin.multisgin.SignTypes;
import hassan.plugin.multisgin.clicktype.BlockClick;
import hassan.plugin.multisgin.clicktype.SellClick;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.material.Sign;

public class SignClickEvent implements Listener {

	
	@EventHandler
	public void SignsClickEvent(PlayerInteractEvent event) {
		// Left-clicks and clicks on air are ignored.
		if (event.getAction() != Action.RIGHT_CLICK_BLOCK) {
			return;}
			
		Player player = event.getPlayer();
		Block block = event.getClickedBlock();
		Location loc = block.getLocation();
		 
		if (block != null) {
			if (block.getType().equals(Material.WALL_SIGN)) {
				
	if (MultiSign.getInstance().getDataUtil().isMultiSign(MultiSign.getInstance().StringFromLoc(loc))) {
		
			String type = MultiSign.getInstance().data.get(MultiSign.getInstance().StringFromLoc(loc)).getSignType();
			// The stored type was written from a SignTypes constant's name at creation, so valueOf
			// resolves it; autosell signs match neither branch and do nothing on click.
			if(SignTypes.valueOf(type) == SignTypes.SELL_SIGN) {
				String owner = MultiSign.getInstance().data.get(MultiSign.getInstance().StringFromLoc(loc)).getOwner();
				// Ownership and membership compare UUID strings; the owner check ignores case.
				if (owner.equalsIgnoreCase(player.getUniqueId().toString()) || MultiSign.getInstance().data.get(MultiSign.getInstance().StringFromLoc(loc)).getMemberList().contains(player.getUniqueId().toString())) {									              
				Sign sign = (Sign) block.getState().getData();
				// The attached face points from the sign to the block it is mounted on, which is
				// expected to be the chest.
				Block chest = block.getRelative(sign.getAttachedFace());
					// If that block holds no inventory, the click passes silently without a
					// message or cancel.
					if(chest.getState() instanceof InventoryHolder) {
						InventoryHolder inventoryHolder = (InventoryHolder) chest.getState();
						Inventory inventory = inventoryHolder.getInventory();
						SellClick.executeSaleChestSell(inventory, player);
					}
				}else {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', MultiSign.getInstance().getConfig().getString("Messages.NOT_A_MEMBER")));
					event.setCancelled(true);
				}
			}
			if(SignTypes.valueOf(type) == SignTypes.BLOCK_SIGN) {
				String owner = MultiSign.getInstance().data.get(MultiSign.getInstance().StringFromLoc(loc)).getOwner();
				if (owner.equalsIgnoreCase(player.getUniqueId().toString()) || MultiSign.getInstance().data.get(MultiSign.getInstance().StringFromLoc(loc)).getMemberList().contains(player.getUniqueId().toString())) {	
                    Sign sign = (Sign) block.getState().getData();
					Block chest = block.getRelative(sign.getAttachedFace());
					if(chest.getState() instanceof InventoryHolder) {
						InventoryHolder inventoryHolder = (InventoryHolder) chest.getState();
						Inventory inventory = inventoryHolder.getInventory();
						BlockClick.convertIngots(player, inventory);
					}
				}else {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', MultiSign.getInstance().getConfig().getString("Messages.NOT_A_MEMBER")));
					event.setCancelled(true);
				}
			}	
		}
	}
  }
}
}
