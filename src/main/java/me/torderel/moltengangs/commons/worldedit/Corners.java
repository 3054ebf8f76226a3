package me.torderel.moltengangs.commons.worldedit;

import org.bukkit.Location;

/**
 * The two opposite corners of a cuboid area.
 */
public class Corners {
    private final Location min;
    private final Location max;

    /**
     * Stored as given, with no check of order or world.
     */
    public Corners(Location min, Location max) {
        this.min = min;
        this.max = max;
    }

    public Location getMin() {
        return min;
    }

    public Location getMax() {
        return max;
    }
}
