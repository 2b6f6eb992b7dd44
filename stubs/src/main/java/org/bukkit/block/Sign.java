// Stand-in for Bukkit's Sign: a sign block's state.
package org.bukkit.block;

public interface Sign extends BlockState {
}
