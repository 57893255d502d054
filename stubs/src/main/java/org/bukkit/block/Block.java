/*
 * Stand-in for the Bukkit server API: one block of a World.
 */
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

/**
 * A plain class that any code can construct, unlike Bukkit's Block interface; getType reads the
 * World again on every call.
 */
public class Block {
    private final World world;
    private final int x, y, z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }

    public Block getRelative(int dx, int dy, int dz) {
        return new Block(world, x + dx, y + dy, z + dz);
    }

    public Material getType() {
        return world.getType(x, y, z);
    }

    public boolean isEmpty() {
        return getType() == Material.AIR;
    }
}
