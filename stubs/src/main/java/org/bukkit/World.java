/*
 * Stand-in for the Bukkit server API: a flat world, stone from y=-64 up to y=63 and air above,
 * with the blocks that the console's setblock put over that.
 */
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
    private final String name;
    private final Map<List<Integer>, Material> blocks = new HashMap<>();

    World(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    public Block getBlockAt(Location l) {
        return new Block(this, (int) Math.floor(l.getX()), (int) Math.floor(l.getY()), (int) Math.floor(l.getZ()));
    }

    public int getMinHeight() { return -64; }

    public int getHighestBlockYAt(int x, int z) {
        int y = 319;
        while (y > getMinHeight() && getType(x, y, z) == Material.AIR) y--;
        return y;
    }

    public Material getType(int x, int y, int z) {
        return blocks.getOrDefault(List.of(x, y, z), y <= 63 && y >= getMinHeight() ? Material.STONE : Material.AIR);
    }

    void setType(Location l, Material m) {
        Block b = getBlockAt(l);
        blocks.put(List.of(b.getX(), b.getY(), b.getZ()), m);
    }
}
