/* Stand-in for WorldGuard, so that MoltenGangs builds and runs without it; regions are kept in memory. */
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.world.World;
import com.sk89q.worldguard.protection.managers.RegionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * One region manager per world name.
 */
public class RegionContainer {
    private final Map<String, RegionManager> managers = new HashMap<>();

    public RegionManager get(World world) {
        // Never null here, unlike WorldGuard, whose container can answer null.
        return managers.computeIfAbsent(world.getName(), name -> new RegionManager());
    }
}
