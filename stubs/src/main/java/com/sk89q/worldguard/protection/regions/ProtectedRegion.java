/* Stand-in for WorldGuard, so that MoltenGangs builds and runs without it; regions are kept in memory. */
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldguard.protection.flags.Flag;

import java.util.HashMap;
import java.util.Map;

public abstract class ProtectedRegion {
    private final String id;
    private final BlockVector3 min;
    private final BlockVector3 max;
    private final Map<Flag<?>, Object> flags = new HashMap<>();
    private int priority;

    protected ProtectedRegion(String id, BlockVector3 min, BlockVector3 max) {
        this.id = id;
        this.min = min;
        this.max = max;
    }

    public String getId() {
        return id;
    }

    public BlockVector3 getMinimumPoint() {
        return min;
    }

    public BlockVector3 getMaximumPoint() {
        return max;
    }

    public Map<Flag<?>, Object> getFlags() {
        return flags;
    }

    /**
     * A null value is kept as an entry here, whereas WorldGuard's setFlag removes the flag when
     * given null.
     */
    public <V> void setFlag(Flag<V> flag, V value) {
        flags.put(flag, value);
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public abstract boolean contains(BlockVector3 position);

    public boolean contains(int x, int y, int z) {
        return contains(BlockVector3.at(x, y, z));
    }
}
