/*
 * Keeps a deadline per player UUID and cancels damage to any player whose stored state reports
 * protection. protect stores now plus the seconds, in milliseconds, in a static map shared by
 * every instance, replacing an earlier entry; onDamage ignores non-players and looks the hit
 * player up there.
 */
package com.pridelin.mc.safetpa.events;

import com.pridelin.mc.safetpa.data.PlayerState;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class DamageProtectListener implements Listener {
    private static HashMap<UUID, PlayerState> states = new HashMap<>();

    // Protect a player from all damage for the given seconds, e.g. after a TPA
    public static void protect(UUID uuid, int seconds) {
        states.put(uuid, new PlayerState(uuid, System.currentTimeMillis() + seconds * 1000L));
    }

    @EventHandler
    public void onDamage(EntityDamageEvent e) {
        if (!(e.getEntity() instanceof Player)) return;
        PlayerState state = states.get(((Player) e.getEntity()).getUniqueId());
        if (state != null && state.isProtected()) e.setCancelled(true);
    }
}
