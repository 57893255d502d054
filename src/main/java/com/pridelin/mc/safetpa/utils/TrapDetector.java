package com.pridelin.mc.safetpa.utils;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;

public class TrapDetector {
    public static boolean isSafe(Location loc) {
        if (loc == null) return false;
        World w = loc.getWorld();
        if (w == null) return false;
        Block feet = w.getBlockAt(loc);
        Block head = feet.getRelative(0,1,0);
        Block below = feet.getRelative(0,-1,0);

        // Must have air above and solid block under
        if (!feet.isEmpty()) return false; // feet block must be air
        if (!head.isEmpty()) return false; // head block must be air
        Material belowMat = below.getType();
        // Checked on the block below feet, so a location whose feet already sit in a solid block
        // failed earlier.
        if (!belowMat.isSolid()) return false;
        if (belowMat == Material.LAVA || belowMat == Material.WATER || belowMat == Material.MAGMA_BLOCK) return false;

        // feet block must not be lava or water
        if (feet.getType() == Material.LAVA || feet.getType() == Material.WATER) return false;

        // avoid void
        if (loc.getY() < w.getMinHeight() + 5) return false;

        return true;
    }
}
