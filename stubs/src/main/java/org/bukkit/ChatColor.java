// Stand-in for Bukkit's ChatColor: each prints as its format code.
package org.bukkit;

public enum ChatColor {
	BLACK, DARK_GREEN, DARK_RED, DARK_PURPLE, GOLD, GRAY, GREEN, RED, YELLOW, RESET;

	@Override
	public String toString() {
		return "\u00a7" + "024567acer".charAt(ordinal());
	}
}
