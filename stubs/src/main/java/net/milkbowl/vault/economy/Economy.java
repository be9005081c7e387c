// Stand-in for Vault's API, with an economy plug-in's balances.
package net.milkbowl.vault.economy;

import java.util.*;
import org.bukkit.entity.Player;

public class Economy {
	final Map<String, Double> balances = new HashMap<>();

	public void setBalance(String name, double balance) {
		balances.put(name, balance);
		System.out.println("[" + name + "] balance " + balance);
	}

	public boolean has(Player player, double amount) { return balances.getOrDefault(player.getName(), 0.0) >= amount; }
	/**
	 * Returns nothing and never refuses, unlike Vault's, which returns an EconomyResponse.
	 */
	public void withdrawPlayer(Player player, double amount) { depositPlayer(player, -amount); }

	public void depositPlayer(Player player, double amount) {
		setBalance(player.getName(), balances.getOrDefault(player.getName(), 0.0) + amount);
	}
}
