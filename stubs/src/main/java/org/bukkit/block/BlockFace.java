// Stand-in for Bukkit's BlockFace: NORTH is z-1, EAST x+1, SOUTH z+1, WEST x-1, UP y+1, DOWN y-1.
package org.bukkit.block;

public enum BlockFace {
	NORTH, EAST, SOUTH, WEST, UP, DOWN
}
