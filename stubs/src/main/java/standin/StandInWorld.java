// Stand-in for a Bukkit world, its blocks, their states and a chest's inventory: one world, all AIR at first.
package standin;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.MaterialData;

class StandInWorld implements World {
	private final Map<String, StandInBlock> blocks = new HashMap<>();

	public String getName() { return "world"; }

	public StandInBlock getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + "," + y + "," + z, key -> new StandInBlock(this, x, y, z));
	}
}

class StandInBlock implements Block {
	// x, y and z steps of each BlockFace, in its order
	private static final int[][] STEPS = {{0, 0, -1}, {1, 0, 0}, {0, 0, 1}, {-1, 0, 0}, {0, 1, 0}, {0, -1, 0}};
	private final StandInWorld world;
	private final int x, y, z;
	private Material type = Material.AIR;
	private byte data;
	String[] lines;
	final StandInInventory inventory = new StandInInventory();

	StandInBlock(StandInWorld world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** Sets the block anew: blank lines, empty inventory. */
	void set(Material type, int data) {
		this.type = type;
		this.data = (byte) data;
		lines = new String[] {"", "", "", ""};
		inventory.clear();
	}

	public Material getType() { return type; }
	public Location getLocation() { return new Location(world, x, y, z); }

	public Block getRelative(BlockFace face) {
		int[] step = STEPS[face.ordinal()];
		return world.getBlockAt(x + step[0], y + step[1], z + step[2]);
	}

	public BlockState getState() {
		if (type == Material.WALL_SIGN)
			return new SignState();
		return type == Material.CHEST ? new ChestState() : new State();
	}

	private class State implements BlockState {
		public MaterialData getData() { return new MaterialData(type, data); }
	}

	private class SignState extends State {
		public MaterialData getData() { return new org.bukkit.material.Sign(type, data); }
	}

	private class ChestState extends State implements Chest {
		public Inventory getInventory() { return inventory; }
	}

	/** What the look action prints: the type, a sign's lines or a chest's stacks. */
	public String toString() {
		if (type == Material.WALL_SIGN)
			return type + ": " + String.join(" | ", lines);
		StringBuilder text = new StringBuilder(type.name());
		if (type == Material.CHEST)
			for (ItemStack item : inventory.getContents())
				if (item != null)
					text.append(' ').append(item.getType()).append(item.getDurability() == 0 ? "" : ":" + item.getDurability()).append(':').append(item.getAmount());
		return text.toString();
	}
}

/** A chest's 27 slots of at most 64 items. */
class StandInInventory implements Inventory {
	private final ItemStack[] slots = new ItemStack[27];

	void clear() { java.util.Arrays.fill(slots, null); }

	public ItemStack[] getContents() { return slots.clone(); }
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) { return move(items, true); }
	public HashMap<Integer, ItemStack> removeItem(ItemStack... items) { return move(items, false); }

	/** Adds into stacks of the same type and data value first, then empty slots; removes across stacks. */
	private HashMap<Integer, ItemStack> move(ItemStack[] items, boolean add) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			ItemStack item = items[i];
			int amount = item.getAmount();
			for (int pass = add ? 0 : 1; pass < 2; pass++)
				for (int slot = 0; slot < slots.length && amount > 0; slot++) {
					if (add && pass == 1 && slots[slot] == null)
						slots[slot] = new ItemStack(item.getType(), 0, item.getDurability());
					ItemStack stack = slots[slot];
					if (stack != null && stack.getType() == item.getType() && stack.getDurability() == item.getDurability()) {
						// Every stack here holds up to 64, whatever the material; Bukkit's
						// inventories stop at each item's own maximum stack size, such as 16 or 1.
						int moved = Math.min(amount, add ? 64 - stack.getAmount() : stack.getAmount());
						stack.setAmount(stack.getAmount() + (add ? moved : -moved));
						amount -= moved;
						if (stack.getAmount() == 0)
							slots[slot] = null;
					}
				}
			if (amount > 0)
				left.put(i, new ItemStack(item.getType(), amount, item.getDurability()));
		}
		return left;
	}
}
