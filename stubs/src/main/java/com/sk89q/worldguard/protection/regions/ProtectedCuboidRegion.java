/* Stand-in for WorldGuard, so that MoltenGangs builds and runs without it; regions are kept in memory. */
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.math.BlockVector3;

/**
 * The blocks between two corners, both included.
 */
public class ProtectedCuboidRegion extends ProtectedRegion {
    public ProtectedCuboidRegion(String id, BlockVector3 pt1, BlockVector3 pt2) {
        super(id, pt1.getMinimum(pt2), pt1.getMaximum(pt2));
    }

    @Override
    public boolean contains(BlockVector3 position) {
        return position.containedWithin(getMinimumPoint(), getMaximumPoint());
    }
}
