/*
 * Stand-in for the Bukkit server API: fired after the console's move line has moved the player.
 */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerMoveEvent {
    private final Player player;

    public PlayerMoveEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() { return player; }
}
