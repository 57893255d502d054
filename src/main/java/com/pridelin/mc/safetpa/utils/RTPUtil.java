/*
 * Tries up to attempts random columns in the player's current world. It teleports the player onto
 * the first one TrapDetector accepts and returns whether one was found.
 */
package com.pridelin.mc.safetpa.utils;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class RTPUtil {
    public static boolean safeRTP(Player player, int attempts, int range) {
        World world = player.getWorld();
        Random rand = new Random();
        for (int i=0;i<attempts;i++) {
            // range must be positive; a range of 100 gives coordinates from -100 to 99.
            int x = rand.nextInt(range*2) - range;
            int z = rand.nextInt(range*2) - range;
            int highest = world.getHighestBlockYAt(x, z);
            Location loc = new Location(world, x+0.5, highest+1, z+0.5);
            if (TrapDetector.isSafe(loc)) {
                player.teleport(loc);
                return true;
            }
        }
        return false;
    }
}
