/*
 * Cancels a pending teleport request when the player it is keyed under moves away from the
 * location saved in that request. On each move event it looks the request up in TpaManager by the
 * mover's UUID. If the mover is in another world or more than one block away, it drops the request
 * and sends the cancellation message; a move of 1.2 blocks cancels, 0.8 does not.
 */
package com.pridelin.mc.safetpa.events;

import com.pridelin.mc.safetpa.data.TpaRequest;
import com.pridelin.mc.safetpa.utils.LangManager;
import com.pridelin.mc.safetpa.utils.TpaManager;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerMoveListener implements Listener {
    @EventHandler
    public void onPlayerMove(PlayerMoveEvent e) {
        Player player = e.getPlayer();
        if (!TpaManager.hasRequest(player.getUniqueId())) return;
        TpaRequest request = TpaManager.getRequestFor(player.getUniqueId());
        if (request == null) return;
        Location saved = request.getSavedTargetLocation();
        if (saved == null) return;
        // If player moved more than 1 block from the saved location, cancel TPA
        Location current = player.getLocation();
        // Worlds are compared first because Location.distance throws when the two locations are in
        // different worlds.
        if (saved.getWorld() != current.getWorld()) {
            // different world -> cancel
            TpaManager.removeRequest(player.getUniqueId());
            player.sendMessage(LangManager.get("messages.tpa_cancelled_move"));
            return;
        }
        double distance = saved.distance(current);
        if (distance > 1.0) { // 1 block radius
            TpaManager.removeRequest(player.getUniqueId());
            player.sendMessage(LangManager.get("messages.tpa_cancelled_move"));
        }
    }
}
