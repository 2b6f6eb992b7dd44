// Stand-in for Bukkit's PluginCommand: a command that plugin.yml declares, run by its executor;
// when that returns false the sender gets the usage line.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
	private CommandExecutor executor;

	protected PluginCommand(String name, Plugin owner) { super(name); }

	public void setExecutor(CommandExecutor executor) { this.executor = executor; }

	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		boolean success = executor != null && executor.onCommand(sender, this, commandLabel, args);
		if (!success)
			sender.sendMessage("/" + commandLabel); // the usage line, "/<command>" when plugin.yml gives none
		return success;
	}
}
