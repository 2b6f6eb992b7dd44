// Stand-in for Vault's EconomyResponse: the plug-in reads nothing of it.
package net.milkbowl.vault.economy;

public class EconomyResponse {
}
