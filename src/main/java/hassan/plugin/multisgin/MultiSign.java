/*
 * Starts and stops the plug-in and holds the state other classes reach through getInstance.
 * Enabling writes the default config, takes the Vault economy, reads both maps from
 * Java-serialized files, then registers three listeners and the multisign command and starts the
 * timer. Disabling cancels the timer and writes the maps back. It also builds the price list from
 * BlockList and turns locations to and from strings.
 */
package hassan.plugin.multisgin;

import hassan.plugin.multisgin.commands.MultiSignCommand;
import hassan.plugin.multisgin.events.SignClickEvent;
import hassan.plugin.multisgin.events.SignCreateEvent;
import hassan.plugin.multisgin.events.SignRemoveEvent;
import hassan.plugin.multisgin.signdata.LimitData;
import hassan.plugin.multisgin.signdata.SignData;
import hassan.plugin.multisgin.signdata.SignDataUtil;
import hassan.plugin.multisgin.timer.AutoSellTimer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's start. Signs (data, by location string) and each owner's placed signs (limitData,
 * by UUID string) are stored in the data folder at stop and read back at start.
 */
public class MultiSign extends JavaPlugin {

	/**
	 * Null until onEnable runs.
	 */
	private static MultiSign instance;
	public HashMap<String, SignData> data = new HashMap<>();
	public HashMap<String, LimitData> limitData = new HashMap<>();
	public Economy econ;
	private SignDataUtil dataUtil = new SignDataUtil();
	private AutoSellTimer timer = new AutoSellTimer();
	private Map<ItemStack, Double> blockList;

	public static MultiSign getInstance() {
		return instance;
	}

	@Override
	public void onEnable() {
		instance = this;
		saveDefaultConfig();
		// With no Economy provider registered, getRegistration gives null and enabling fails here.
		econ = getServer().getServicesManager().getRegistration(Economy.class).getProvider();
		data = load("data.dat", data);
		limitData = load("limits.dat", limitData);
		getServer().getPluginManager().registerEvents(new SignCreateEvent(), this);
		getServer().getPluginManager().registerEvents(new SignClickEvent(), this);
		getServer().getPluginManager().registerEvents(new SignRemoveEvent(), this);
		getCommand("multisign").setExecutor(new MultiSignCommand());
		timer.startAutoSellTimer();
	}

	@Override
	public void onDisable() {
		timer.cancelTask();
		save("data.dat", data);
		save("limits.dat", limitData);
	}

	@SuppressWarnings("unchecked")
	private <T> T load(String file, T empty) {
		File saved = new File(getDataFolder(), file);
		if (!saved.exists())
			return empty;
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(saved))) {
			return (T) in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			getLogger().warning("Could not read " + saved + ": " + e);
			return empty;
		}
	}

	private void save(String file, Object map) {
		// The data folder exists from saveDefaultConfig at enable; a failed write only logs a
		// warning.
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(getDataFolder(), file)))) {
			out.writeObject(map);
		} catch (IOException e) {
			getLogger().warning("Could not save " + file + ": " + e);
		}
	}

	/**
	 * Reads config.yml again, and with it the default price list.
	 */
	@Override
	public void reloadConfig() {
		super.reloadConfig();
		blockList = new HashMap<>();
		ConfigurationSection prices = getConfig().getConfigurationSection("BlockList");
		// Keys are MATERIAL or MATERIAL:DATA, each priced for one item.
		for (String key : prices.getKeys(false)) {
			String[] item = key.split(":");
			// WOOL:14 gives a one-item WOOL stack with data 14, and IRON_INGOT one with data 0; an
			// unknown name or non-numeric data throws and stops the reload.
			blockList.put(new ItemStack(Material.valueOf(item[0]), 1, item.length > 1 ? Short.parseShort(item[1]) : 0), prices.getDouble(key));
		}
	}

	public Map<ItemStack, Double> getBlockList() {
		// Built on first call when no reload has run yet.
		if (blockList == null)
			reloadConfig();
		return blockList;
	}

	public SignDataUtil getDataUtil() {
		return dataUtil;
	}

	public String formatNumbers(double number) {
		// Locale.ENGLISH fixes comma grouping and a dot, so 1234.5 gives 1,234.50.
		return String.format(Locale.ENGLISH, "%,.2f", number);
	}

	public String StringFromLoc(Location loc) {
		// Block coordinates, as in world,10,64,-3; an x of 10.7 counts as 10.
		return loc.getWorld().getName() + "," + loc.getBlockX() + "," + loc.getBlockY() + "," + loc.getBlockZ();
	}

	public Location LocFromString(String loc) {
		String[] part = loc.split(",");
		// Reverses StringFromLoc; a comma in the world name makes parseInt throw, and an unloaded
		// world leaves the Location's world null.
		return new Location(getServer().getWorld(part[0]), Integer.parseInt(part[1]), Integer.parseInt(part[2]), Integer.parseInt(part[3]));
	}
}
