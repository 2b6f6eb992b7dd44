/*
 * Handles the plugin command. With two arguments, trust and untrust edit the member lists of every
 * sign the sender has placed, and info shows another player's booster, limit and placed count.
 * With one argument, reload rereads the config, and with no arguments the help lines are printed.
 * Each subcommand is checked in its own if, by argument count and first word.
 */
package hassan.plugin.multisgin.commands;

import hassan.plugin.multisgin.MultiSign;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MultiSignCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// Console senders leave player null, so trust and untrust do nothing for them even when
		// the target is online.
		Player player = sender instanceof Player ? (Player) sender : null;
		
		if (args.length == 2 && args[0].equalsIgnoreCase("trust")) {
			
			// Bukkit.getPlayer only finds online players, so an offline name falls through to the
			// player-missing message.
			Player target = Bukkit.getPlayer(args[1]);
			if (target != null) {
			// The sender's placed-sign locations come from limitData keyed by their UUID string;
			// locations with no entry in data are skipped.
			if (player != null && MultiSign.getInstance().limitData.containsKey(player.getUniqueId().toString())) {
				for (String loc : MultiSign.getInstance().limitData.get(player.getUniqueId().toString()).getLocations()) {
					if (MultiSign.getInstance().data.containsKey(loc)) {
						// The contains check keeps the member list free of duplicate UUIDs when
						// the same player is trusted twice.
						if (!MultiSign.getInstance().data.get(loc).getMemberList().contains(target.getUniqueId().toString()))
							MultiSign.getInstance().data.get(loc).getMemberList().add(target.getUniqueId().toString());
						// The confirmation is sent once per sign, whether or not the target was
						// already a member.
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', MultiSign.getInstance().getConfig().getString("Messages.ADDED_MEMBER").replace("{member}", target.getName())));
					}
					
				}
			}}else {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', MultiSign.getInstance().getConfig().getString("Messages.PLAYER_DOES_EXIST")));
			}
		}
		
		if (args.length == 0) {
		for (String help : MultiSign.getInstance().getConfig().getStringList("HelpMessage")) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', help));
		}
		}
		
        if (args.length == 2 && args[0].equalsIgnoreCase("untrust")) {
			
        	Player target = Bukkit.getPlayer(args[1]);
        	if (target != null) {
			if (player != null && MultiSign.getInstance().limitData.containsKey(player.getUniqueId().toString())) {
				for (String loc : MultiSign.getInstance().limitData.get(player.getUniqueId().toString()).getLocations()) {
					if (MultiSign.getInstance().data.containsKey(loc)) {
						// Removing a UUID that is not listed changes nothing, but the removed
						// message is still sent for that sign.
						MultiSign.getInstance().data.get(loc).getMemberList().remove(target.getUniqueId().toString());
					    player.sendMessage(ChatColor.translateAlternateColorCodes('&', MultiSign.getInstance().getConfig().getString("Messages.REMOVED_MEMBER").replace("{member}", target.getName())));
					}
					
				}
			}}else {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', MultiSign.getInstance().getConfig().getString("Messages.PLAYER_DOES_EXIST")));
			}
		}
		
        
        if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
        	// Without the permission the reload is skipped with no reply.
        	if (sender.hasPermission("multisign.reload")) {
        		MultiSign.getInstance().reloadConfig();
        		sender.sendMessage(ChatColor.GREEN + "You have reloaded the config file");
        	}
        }
        
        if (args.length == 2 && args[0].equalsIgnoreCase("info")) {
			
		Player target = Bukkit.getPlayer(args[1]);
        if (target != null) {
        	for (String info : MultiSign.getInstance().getConfig().getStringList("InfoMessage")) {
        		info = info.replace("{booster}", String.valueOf(MultiSign.getInstance().getDataUtil().getBooster(target)));
        		info = info.replace("{limit}", String.valueOf(MultiSign.getInstance().getDataUtil().getLimit(target)));
        		info = info.replace("{placed}", String.valueOf(MultiSign.getInstance().getDataUtil().getPlaced(target)));
        		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', info));
        	}
        	
        }else {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', MultiSign.getInstance().getConfig().getString("Messages.PLAYER_DOES_EXIST")));
        }
        }
		// Returning true for every input means Bukkit never prints the command's usage text, so
		// unmatched arguments get no reply.
		return true;
	}

}
