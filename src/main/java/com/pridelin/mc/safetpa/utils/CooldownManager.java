/*
 * Tracks per-player cooldowns as absolute expiry times in milliseconds; setCooldown records one,
 * and the other methods read it against the current clock.
 */
package com.pridelin.mc.safetpa.utils;

import java.util.HashMap;
import java.util.UUID;

public class CooldownManager {
    private static HashMap<UUID, Long> cooldowns = new HashMap<>();

    public static boolean isOnCooldown(UUID player, int seconds) {
        if (!cooldowns.containsKey(player)) return false;
        long expire = cooldowns.get(player);
        return System.currentTimeMillis() < expire;
    }
    public static long getRemaining(UUID player) {
        if (!cooldowns.containsKey(player)) return 0;
        long expire = cooldowns.get(player);
        // Integer division truncates, so 2500 ms left gives 2.
        long rem = (expire - System.currentTimeMillis())/1000;
        return rem < 0 ? 0 : rem;
    }
    public static void setCooldown(UUID player, int seconds) {
        // The 1000L keeps the multiplication in long arithmetic.
        cooldowns.put(player, System.currentTimeMillis() + seconds*1000L);
    }
}
