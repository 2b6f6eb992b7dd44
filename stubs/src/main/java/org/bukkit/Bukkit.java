// Stand-in for Bukkit's Bukkit: static calls handed on to the one Server.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	private static Server server;

	public static Server getServer() { return server; }
	/**
	 * Replaces any earlier server, whereas Bukkit throws once one is set.
	 */
	public static void setServer(Server server) { Bukkit.server = server; }
	public static Player getPlayer(String name) { return server.getPlayer(name); }
	public static Player getPlayer(UUID id) { return server.getPlayer(id); }
	public static World getWorld(String name) { return server.getWorld(name); }
	public static BukkitScheduler getScheduler() { return server.getScheduler(); }
	public static PluginManager getPluginManager() { return server.getPluginManager(); }
	public static ServicesManager getServicesManager() { return server.getServicesManager(); }
}
