/*
 * Turns a freshly written sign on a chest into a registered multisign. Each section under
 * SignTypes in the config names a Type and a Format. When the sign's first line equals a section's
 * Format, that kind is created after checking the player's placed count against their limit and
 * the section's create permission. Creation rewrites the sign text and stores a SignData under the
 * sign's location string, with the placer as owner and no members. It also adds that location to
 * the placer's LimitData, which the trust commands later walk, and any failed check sends a
 * message and cancels the event.
 */
package hassan.plugin.multisgin.events;

import hassan.plugin.multisgin.MultiSign;
import hassan.plugin.multisgin.SignTypes;
import hassan.plugin.multisgin.signdata.LimitData;
import hassan.plugin.multisgin.signdata.SignData;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.material.Sign;

public class SignCreateEvent implements Listener {
	
	@EventHandler
public void onSignChange(SignChangeEvent e) {
	Player player = e.getPlayer();
	Block block = e.getBlock();
	Sign sign = (Sign) block.getState().getData();
	Block attachedBlock = block.getRelative(sign.getAttachedFace());
		if(e.getBlock().getType() == Material.WALL_SIGN || e.getBlock().getType() == Material.SIGN_POST || e.getBlock().getType() == Material.SIGN) {
			// The block behind the sign, reached through its attached face, must be a chest or
			// trapped chest for anything to happen.
			if(attachedBlock.getType() == Material.CHEST || attachedBlock.getType() == Material.TRAPPED_CHEST) {
				// getKeys(false) lists only the direct child sections, one per configured sign
				// kind, and each section whose Format matches the first line is tried in turn.
				for(String signTypeKey : MultiSign.getInstance().getConfig().getConfigurationSection("SignTypes").getKeys(false)) {
				String type = MultiSign.getInstance().getConfig().getString("SignTypes." + signTypeKey + ".Type");
				String format = MultiSign.getInstance().getConfig().getString("SignTypes." + signTypeKey + ".Format" );
				
				// Type is upper-cased so any letter case in the config works, but it must spell a
				// SignTypes constant or valueOf throws IllegalArgumentException; the first line is
				// compared ignoring case.
				if(SignTypes.AUTOSELL_SIGN == SignTypes.valueOf(type.toUpperCase()) && e.getLine(0).equalsIgnoreCase(format)) {
					// The limit check runs before the permission check: with 2 placed and a limit
					// of 3 creation may go ahead, while 3 of 3 sends LIMIT_REACHED and cancels.
					if (MultiSign.getInstance().getDataUtil().getPlaced(player) < MultiSign.getInstance().getDataUtil().getLimit(player)) {
					String permission = MultiSign.getInstance().getConfig().getString("SignTypes." + signTypeKey + ".Permission_To_Create");
					if (player.hasPermission(permission)) {
						List<String> newSign = MultiSign.getInstance().getConfig().getStringList("SignTypes." + signTypeKey + ".Sign_Text");
						// Sign_Text replaces lines from the top in order; lines past its length
						// keep what the player typed.
						for (int i = 0; i < newSign.size(); i++) {
					         e.setLine(i, ChatColor.translateAlternateColorCodes('&', newSign.get(i)));
					        }
						// New signs start with an empty member list; trust and untrust edit it
						// later.
						List<String> memberList = new ArrayList<>();
						SignData data = new SignData(player.getUniqueId().toString(), MultiSign.getInstance().StringFromLoc(block.getLocation()), memberList, SignTypes.AUTOSELL_SIGN.toString());
						// The location string is both the key in data and the location saved
						// inside SignData, so click lookups and the per-player list use the same
						// string.
						MultiSign.getInstance().data.put(MultiSign.getInstance().StringFromLoc(block.getLocation()), data);
						// A placed count of zero starts a new location list under the player's
						// UUID; any other count appends to the list already stored there.
						if (MultiSign.getInstance().getDataUtil().getPlaced(player) == 0) {
							List<String> locations = new ArrayList<String>();
							locations.add(MultiSign.getInstance().StringFromLoc(block.getLocation()));
							LimitData limit = new LimitData(locations);
							MultiSign.getInstance().limitData.put(player.getUniqueId().toString(), limit);
						}else {
							MultiSign.getInstance().limitData.get(player.getUniqueId().toString()).getLocations().add(MultiSign.getInstance().StringFromLoc(block.getLocation()));
						}
						// The {type} placeholder gets a fixed label per kind, here Autosell.
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', MultiSign.getInstance().getConfig().getString("Messages.CREATED_SIGN").replace("{type}", "Autosell")));
					}else {
						String noPermission = MultiSign.getInstance().getConfig().getString("SignTypes." + signTypeKey + ".No_Permission");
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', noPermission));
						// Cancelling stops the typed text from being applied to the sign.
						e.setCancelled(true);
					}
				}else {
					// This else pairs with the limit check, not the permission check.
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', MultiSign.getInstance().getConfig().getString("Messages.LIMIT_REACHED")));
					e.setCancelled(true);
				}
				}
				// Same flow as the autosell branch, storing BLOCK_SIGN and labelling it Block.
				if(SignTypes.BLOCK_SIGN == SignTypes.valueOf(type.toUpperCase()) && e.getLine(0).equalsIgnoreCase(format)) {
					if (MultiSign.getInstance().getDataUtil().getPlaced(player) < MultiSign.getInstance().getDataUtil().getLimit(player)) {
					String permission = MultiSign.getInstance().getConfig().getString("SignTypes." + signTypeKey + ".Permission_To_Create");
					if (player.hasPermission(permission)) {
						List<String> newSign = MultiSign.getInstance().getConfig().getStringList("SignTypes." + signTypeKey + ".Sign_Text");
						for (int i = 0; i < newSign.size(); i++) {
					         e.setLine(i, ChatColor.translateAlternateColorCodes('&', newSign.get(i)));
					        }
						List<String> memberList = new ArrayList<>();
						SignData data = new SignData(player.getUniqueId().toString(), MultiSign.getInstance().StringFromLoc(block.getLocation()), memberList, SignTypes.BLOCK_SIGN.toString());
						MultiSign.getInstance().data.put(MultiSign.getInstance().StringFromLoc(block.getLocation()), data);
						if (MultiSign.getInstance().getDataUtil().getPlaced(player) == 0) {
							List<String> locations = new ArrayList<String>();
							locations.add(MultiSign.getInstance().StringFromLoc(block.getLocation()));
							LimitData limit = new LimitData(locations);
							MultiSign.getInstance().limitData.put(player.getUniqueId().toString(), limit);
						}else {
							MultiSign.getInstance().limitData.get(player.getUniqueId().toString()).getLocations().add(MultiSign.getInstance().StringFromLoc(block.getLocation()));
						}
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', MultiSign.getInstance().getConfig().getString("Messages.CREATED_SIGN").replace("{type}", "Block")));
					}else {
						String noPermission = MultiSign.getInstance().getConfig().getString("SignTypes." + signTypeKey + ".No_Permission");
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', noPermission));
						e.setCancelled(true);
					}
				}else {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', MultiSign.getInstance().getConfig().getString("Messages.LIMIT_REACHED")));
					e.setCancelled(true);
				}
				}
				// Same flow again for sell signs, labelled Sell; a section's Type matches only one
				// of the three branches.
				if(SignTypes.SELL_SIGN == SignTypes.valueOf(type.toUpperCase()) && e.getLine(0).equalsIgnoreCase(format)) {
					if (MultiSign.getInstance().getDataUtil().getPlaced(player) < MultiSign.getInstance().getDataUtil().getLimit(player)) {
					String permission = MultiSign.getInstance().getConfig().getString("SignTypes." + signTypeKey + ".Permission_To_Create");
					if (player.hasPermission(permission)) {
						List<String> newSign = MultiSign.getInstance().getConfig().getStringList("SignTypes." + signTypeKey + ".Sign_Text");
						for (int i = 0; i < newSign.size(); i++) {
					         e.setLine(i, ChatColor.translateAlternateColorCodes('&', newSign.get(i)));
					        }
						List<String> memberList = new ArrayList<>();
						SignData data = new SignData(player.getUniqueId().toString(), MultiSign.getInstance().StringFromLoc(block.getLocation()), memberList, SignTypes.SELL_SIGN.toString());
						MultiSign.getInstance().data.put(MultiSign.getInstance().StringFromLoc(block.getLocation()), data);
						if (MultiSign.getInstance().getDataUtil().getPlaced(player) == 0) {
							List<String> locations = new ArrayList<String>();
							locations.add(MultiSign.getInstance().StringFromLoc(block.getLocation()));
							LimitData limit = new LimitData(locations);
							MultiSign.getInstance().limitData.put(player.getUniqueId().toString(), limit);
						}else {
							MultiSign.getInstance().limitData.get(player.getUniqueId().toString()).getLocations().add(MultiSign.getInstance().StringFromLoc(block.getLocation()));
						}
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', MultiSign.getInstance().getConfig().getString("Messages.CREATED_SIGN").replace("{type}", "Sell")));
					}else {
						String noPermission = MultiSign.getInstance().getConfig().getString("SignTypes." + signTypeKey + ".No_Permission");
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', noPermission));
						e.setCancelled(true);
					}
				}else {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', MultiSign.getInstance().getConfig().getString("Messages.LIMIT_REACHED")));
					e.setCancelled(true);
				}
				}
			}
		}
	}
}

}
