/*
 * Stand-in for the Bukkit server API: a command that plugin.yml declares.
 */
package org.bukkit.command;

public abstract class Command {
}
