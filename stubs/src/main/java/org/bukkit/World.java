// Stand-in for the server API: a world, of which the server keeps one object per name.
package org.bukkit;

/**
 * Bukkit's World is an interface.
 */
public class World {
	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
