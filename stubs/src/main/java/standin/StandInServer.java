// Stand-in for a Bukkit server, with a stand-in Vault economy (balances in memory): it loads a plug-in jar
// by its plugin.yml, as a real server does, then takes one player action a line from standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.block.BlockFace;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

import com.earth2me.essentials.Essentials;

/**
 * Runs on one thread, and game time moves only with tick actions; restart disables and re-enables
 * the plug-in and drops players, listeners and tasks, but keeps the world, balances and services.
 */
public class StandInServer implements Server, PluginManager, ServicesManager, BukkitScheduler, Economy {
	private final File plugins;
	private final PrintStream out;
	private final URLClassLoader loader;
	private final StandInWorld world = new StandInWorld();
	private final Map<String, Player> online = new HashMap<>();
	private final Map<String, Plugin> loaded = new HashMap<>();
	private final Map<Class<?>, RegisteredServiceProvider<?>> services = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<Integer, Task> tasks = new HashMap<>();
	private final Map<UUID, Double> balances = new HashMap<>();
	private int lastTask;
	private long now;
	private JavaPlugin plugin;
	/** The server console: it holds every permission. */
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) { out.println("[CONSOLE] " + message); }
		public boolean hasPermission(String name) { return true; }
		public String getName() { return "CONSOLE"; }
	};

	/** Usage: java -jar stubs.jar PLUGIN_JAR [FOLDER]; FOLDER, the current one by default, holds plugins/. */
	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		new StandInServer(new File(args.length > 1 ? args[1] : "."), new File(args[0]), out)
				.run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}

	public StandInServer(File folder, File pluginJar, PrintStream out) throws Exception {
		this.plugins = new File(folder, "plugins");
		this.out = out;
		Bukkit.setServer(this);
		RegisteredServiceProvider<Economy> economy = new RegisteredServiceProvider<>();
		set(RegisteredServiceProvider.class, economy, "provider", this);
		services.put(Economy.class, economy);
		// Essentials gets a name and a data folder but, unlike on a real server, is never enabled,
		// and it has no commands.
		initialize(new Essentials(), "Essentials", new HashMap<>());
		loaded.put("ShopGUIPlus", new Plugin() {
			public String getName() { return "ShopGUIPlus"; }
			public File getDataFolder() { return new File(plugins, getName()); }
		});
		loader = new URLClassLoader(new URL[] {pluginJar.toURI().toURL()}, getClass().getClassLoader());
	}

	/** Enables the plug-in, runs each action of the input, then disables it. */
	public void run(BufferedReader in) throws Exception {
		enable();
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split("\\s+");
			if (words[0].isEmpty() || words[0].startsWith("#"))
				continue;
			try {
				act(words);
			} catch (RuntimeException e) {
				out.println("error in '" + line + "': " + e);
			}
		}
		plugin.onDisable();
	}

	private void enable() throws Exception {
		Map<?, ?> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		// Of plugin.yml, only main, name and commands are read; unlike a real server, command
		// aliases, permissions and dependencies are ignored.
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		Map<String, PluginCommand> commands = new HashMap<>();
		Constructor<PluginCommand> command = PluginCommand.class.getDeclaredConstructor(String.class, Plugin.class);
		command.setAccessible(true);
		Map<?, ?> declared = (Map<?, ?>) description.get("commands");
		for (Object label : declared == null ? Collections.emptySet() : declared.keySet())
			commands.put(label.toString().toLowerCase(), command.newInstance(label.toString(), plugin));
		initialize(plugin, (String) description.get("name"), commands);
		plugin.onEnable();
	}

	private void initialize(JavaPlugin plugin, String name, Map<String, PluginCommand> commands) throws ReflectiveOperationException {
		set(JavaPlugin.class, plugin, "name", name);
		set(JavaPlugin.class, plugin, "dataFolder", new File(plugins, name));
		set(JavaPlugin.class, plugin, "commands", commands);
		loaded.put(name, plugin);
	}

	private static void set(Class<?> owner, Object target, String name, Object value) throws ReflectiveOperationException {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		field.set(target, value);
	}

	private void act(String[] words) throws Exception {
		switch (words[0]) {
		case "join":
			Set<String> permissions = new HashSet<>(Arrays.asList(words).subList(2, words.length));
			online.put(words[1].toLowerCase(), new StandInPlayer(words[1], permissions));
			break;
		case "quit":
			online.remove(words[1].toLowerCase());
			break;
		case "chest":
			StandInBlock chest = block(words, 1);
			chest.set(Material.CHEST, 0);
			for (int i = 4; i < words.length; i++) {
				String[] item = words[i].split(":");
				short data = item.length > 2 ? Short.parseShort(item[1]) : 0;
				chest.inventory.addItem(new ItemStack(Material.valueOf(item[0]), Integer.parseInt(item[item.length - 1]), data));
			}
			break;
		case "sign":
			Player writer = player(words[1]);
			StandInBlock sign = block(words, 2);
			// a wall sign's data value: 2 hangs on the block to its SOUTH, 3 NORTH, 4 EAST, 5 WEST
			sign.set(Material.WALL_SIGN, 2 + Arrays.asList(BlockFace.SOUTH, BlockFace.NORTH, BlockFace.EAST, BlockFace.WEST).indexOf(BlockFace.valueOf(words[5])));
			String[] lines = {"", "", "", ""};
			for (int i = 6; i < words.length && i < 10; i++)
				lines[i - 6] = words[i];
			SignChangeEvent change = new SignChangeEvent(sign, writer, lines);
			callEvent(change);
			if (!change.isCancelled())
				sign.lines = change.getLines();
			break;
		case "click":
			callEvent(new PlayerInteractEvent(player(words[1]), Action.RIGHT_CLICK_BLOCK, null, block(words, 2), BlockFace.UP));
			break;
		case "break":
			StandInBlock broken = block(words, 2);
			BlockBreakEvent breaking = new BlockBreakEvent(broken, player(words[1]));
			callEvent(breaking);
			if (!breaking.isCancelled())
				broken.set(Material.AIR, 0);
			break;
		case "cmd":
			PluginCommand command = plugin.getCommand(words[2]);
			if (command == null)
				out.println("Unknown command: /" + words[2]);
			else
				command.execute(words[1].equals("CONSOLE") ? console : player(words[1]), words[2], Arrays.copyOfRange(words, 3, words.length));
			break;
		case "tick":
			for (int i = Integer.parseInt(words[1]); i > 0; i--)
				tick();
			break;
		case "look":
			out.println(block(words, 1));
			break;
		case "balance":
			out.println(words[1] + " has " + getBalance(new StandInPlayer(words[1], Collections.<String>emptySet())));
			break;
		case "restart":
			plugin.onDisable();
			online.clear();
			listeners.clear();
			tasks.clear();
			enable();
			break;
		default:
			out.println("Unknown action: " + words[0]);
		}
	}

	private StandInBlock block(String[] words, int x) {
		return world.getBlockAt(Integer.parseInt(words[x]), Integer.parseInt(words[x + 1]), Integer.parseInt(words[x + 2]));
	}

	private Player player(String name) {
		Player player = getPlayer(name);
		if (player == null)
			throw new IllegalArgumentException(name + " is not online");
		return player;
	}

	private void tick() {
		now++;
		for (Task task : new ArrayList<>(tasks.values()))
			if (task.next == now) {
				task.next += task.period;
				task.run.run();
			}
	}

	/**
	 * Matches the exact name, case aside; Bukkit's getPlayer(String) also falls back to a player
	 * whose name starts with the given text.
	 */
	public Player getPlayer(String name) { return online.get(name.toLowerCase()); }

	public Player getPlayer(UUID id) {
		for (Player player : online.values())
			if (player.getUniqueId().equals(id))
				return player;
		return null;
	}

	public StandInWorld getWorld(String name) { return world.getName().equals(name) ? world : null; }
	public BukkitScheduler getScheduler() { return this; }
	public PluginManager getPluginManager() { return this; }
	public ServicesManager getServicesManager() { return this; }
	public Plugin getPlugin(String name) { return loaded.get(name); }
	/**
	 * The plug-in argument is ignored, and disabling the plug-in keeps its listeners, where Bukkit
	 * unregisters them; only the restart action clears them here.
	 */
	public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }

	/** Calls each registered @EventHandler method whose parameter takes the event. */
	public void callEvent(Event event) {
		// Unlike Bukkit, handlers run in listener registration order with no EventPriority sort,
		// and ignoreCancelled is not honoured, so a handler still receives an event that an
		// earlier one cancelled.
		for (Listener listener : listeners)
			for (Method method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						out.println("Could not pass " + event.getClass().getSimpleName() + ": " + e.getCause());
						e.getCause().printStackTrace();
					}
	}

	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return (RegisteredServiceProvider<T>) services.get(service);
	}

	/**
	 * Tasks run only inside tick actions, not with real time passing, and the plug-in argument is
	 * ignored.
	 */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.put(++lastTask, new Task(task, now + delay, period));
		return lastTask;
	}

	public void cancelTask(int taskId) { tasks.remove(taskId); }

	public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
		balances.merge(player.getUniqueId(), amount, Double::sum);
		return new EconomyResponse();
	}

	public double getBalance(OfflinePlayer player) { return balances.getOrDefault(player.getUniqueId(), 0.0); }

	private static class Task {
		final Runnable run;
		final long period;
		long next;

		Task(Runnable run, long next, long period) {
			this.run = run;
			this.next = next;
			this.period = period;
		}
	}

	/** A player as an offline-mode server knows one: the UUID comes from the name. */
	private class StandInPlayer implements Player {
		private final String name;
		private final Set<String> permissions;

		StandInPlayer(String name, Set<String> permissions) {
			this.name = name;
			this.permissions = permissions;
		}

		public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)); }
		public String getName() { return name; }
		/**
		 * Holds just the permissions listed at join: there is no op status and there are no
		 * permission defaults from plugin.yml, unlike a real server.
		 */
		public boolean hasPermission(String permission) { return permissions.contains(permission); }
		public void sendMessage(String message) { out.println("[" + name + "] " + message); }
	}
}
