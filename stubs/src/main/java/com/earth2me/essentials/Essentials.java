// Stand-in for EssentialsX's plug-in, loaded by the stand-in server as plugins/Essentials.
package com.earth2me.essentials;

import org.bukkit.plugin.java.JavaPlugin;

public class Essentials extends JavaPlugin implements IEssentials {
	private final Worth worth = new Worth();

	public Worth getWorth() { return worth; }
}
