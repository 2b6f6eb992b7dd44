// Stand-in for Vault's Economy.
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

/**
 * Only two of Vault's many Economy methods.
 */
public interface Economy {
	EconomyResponse depositPlayer(OfflinePlayer player, double amount);
	double getBalance(OfflinePlayer player);
}
