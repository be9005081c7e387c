// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {
	GOLD, RED, YELLOW, WHITE, GRAY, GREEN;

	public String toString() { return "\u00a7" + "6cef7a".charAt(ordinal()); }
}
