// Stand-in for the server API: the command that the server hands to the plug-in's onCommand.
package org.bukkit.command;

/**
 * Holds no name, unlike Bukkit's abstract Command.
 */
public class Command {
}
