// Stand-in for the server API: what a plug-in asks of the server it runs in.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server {
	ConsoleCommandSender getConsoleSender();

	PluginManager getPluginManager();

	Collection<? extends Player> getOnlinePlayers();
}
