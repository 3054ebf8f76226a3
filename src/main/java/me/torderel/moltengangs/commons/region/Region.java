/*
 * An immutable cuboid of block bounds in one world, stored exactly as passed.
 */
package me.torderel.moltengangs.commons.region;

import org.bukkit.World;

/**
 * A cuboid of block coordinates in one world.
 */
public class Region {
    private final World world;
    /**
     * The constructor does not sort the corners, so a min above its max is kept as given.
     */
    private final int minX, minY, minZ, maxX, maxY, maxZ;

    public Region(World world, int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        this.world = world;
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }
}
