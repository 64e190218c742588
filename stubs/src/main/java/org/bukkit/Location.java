// Stand-in for Bukkit's Location: empty, as there is no world.
package org.bukkit;

public class Location {
}
