// Stand-in for Bukkit's Server: the calls the plug-in makes of the running server.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	Player getPlayer(String name);
	Player getPlayer(UUID id);
	World getWorld(String name);
	BukkitScheduler getScheduler();
	PluginManager getPluginManager();
	ServicesManager getServicesManager();
}
