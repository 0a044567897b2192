// Stand-in for the server API: an online player.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
	World getWorld();

	int getFoodLevel();

	void setFoodLevel(int value);

	GameMode getGameMode();
}
