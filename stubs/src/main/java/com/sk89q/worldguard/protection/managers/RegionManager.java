/* Stand-in for WorldGuard, so that MoltenGangs builds and runs without it; regions are kept in memory. */
package com.sk89q.worldguard.protection.managers;

import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.managers.storage.StorageException;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The regions of one world by id, ignoring case.
 */
public class RegionManager {
    private final Map<String, ProtectedRegion> regions = new LinkedHashMap<>();

    public void addRegion(ProtectedRegion region) {
        regions.put(region.getId().toLowerCase(Locale.ROOT), region);
    }

    public ProtectedRegion getRegion(String id) {
        return regions.get(id.toLowerCase(Locale.ROOT));
    }

    public ApplicableRegionSet getApplicableRegions(BlockVector3 position) {
        // Regions come back as an unordered set, without WorldGuard's ordering by priority.
        return new ApplicableRegionSet(regions.values().stream().filter(region -> region.contains(position)).collect(Collectors.toSet()));
    }

    /**
     * Regions live in memory only, so there is nothing to write.
     */
    public void saveChanges() throws StorageException {
    }

    /**
     * Regions live in memory only, so there is nothing to read back.
     */
    public void load() throws StorageException {
    }
}
