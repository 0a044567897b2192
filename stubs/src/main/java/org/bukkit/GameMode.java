// Stand-in for the server API: a player's game mode.
package org.bukkit;

public enum GameMode {
	/**
	 * Bukkit also has ADVENTURE.
	 */
	SURVIVAL, CREATIVE, SPECTATOR
}
