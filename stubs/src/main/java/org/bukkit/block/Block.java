// Stand-in for Bukkit's Block.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

/**
 * Only four of Bukkit's Block methods.
 */
public interface Block {
	Material getType();
	BlockState getState();
	Block getRelative(BlockFace face);
	Location getLocation();
}
