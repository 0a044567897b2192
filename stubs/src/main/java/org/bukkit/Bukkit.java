// Stand-in for the server API: the static entry point to the one running server.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server running) {
		// Overwrites any server; Bukkit refuses a second one.
		server = running;
	}

	/** The online player of that name, ignoring case, or null. */
	public static Player getPlayer(String name) {
		for (Player player : server.getOnlinePlayers()) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}
}
