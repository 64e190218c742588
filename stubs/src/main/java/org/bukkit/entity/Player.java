// Stand-in for Bukkit's Player: prints what reaches the player.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final UUID uniqueId = UUID.randomUUID();
	private final String name;
	private final boolean operator;

	public Player(String name, boolean operator) {
		this.name = name;
		this.operator = operator;
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return new Location();
	}

	/**
	 * Ignores the permission name and answers with the operator flag, unlike Bukkit, which checks
	 * the named permission.
	 */
	public boolean hasPermission(String name) {
		return operator;
	}

	public void sendMessage(String message) {
		System.out.println(name + " sees: " + message);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println(name + " hears " + sound);
	}

	public void setPlayerListName(String listName) {
		System.out.println(name + " is listed as " + listName);
	}
}
