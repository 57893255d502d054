/*
 * Stand-in for the Bukkit server API: the block types the plugin and the flat world use.
 */
package org.bukkit;

public enum Material {
    AIR(false), STONE(true), LAVA(false), WATER(false), MAGMA_BLOCK(true);

    private final boolean solid;

    Material(boolean solid) {
        this.solid = solid;
    }

    public boolean isSolid() { return solid; }
}
