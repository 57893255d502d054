/*
 * Holds pending teleport requests in a static map keyed by the asked player's UUID. Each player
 * therefore has at most one pending request, and adding another replaces it.
 */
package com.pridelin.mc.safetpa.utils;

import com.pridelin.mc.safetpa.data.TpaRequest;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class TpaManager {
    private static HashMap<UUID, TpaRequest> requests = new HashMap<>();

    public static void addRequest(TpaRequest r) {
        requests.put(r.getTarget(), r);
    }
    public static TpaRequest getRequestFor(UUID target) {
        return requests.get(target);
    }
    public static void removeRequest(UUID target) {
        requests.remove(target);
    }
    public static boolean hasRequest(UUID target) {
        return requests.containsKey(target);
    }
    // Clean requests older than expireMillis
    public static void cleanupExpired(long expireMillis) {
        long now = System.currentTimeMillis();
        // Iterating over an array copy lets entries be removed inside the loop without a
        // ConcurrentModificationException.
        for (TpaRequest r : requests.values().toArray(new TpaRequest[0])) {
            // With expireMillis of 60000, a request created 61000 ms ago is removed and its
            // target, if online, is sent a message.
            if (now - r.getCreatedAt() > expireMillis) {
                requests.remove(r.getTarget());
                Player t = Bukkit.getPlayer(r.getTarget());
                if (t != null) {
                    t.sendMessage(LangManager.get("messages.tpa_cooldown"));
                }
            }
        }
    }
}
