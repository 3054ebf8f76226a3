/*
 * Creates, flags and queries WorldGuard regions in a Bukkit world through that world's region
 * manager. Each change, whether creating a region or setting its flags or priority, goes through
 * save, which writes the manager's changes to storage, reloads it and reports whether that worked.
 * The queries find the regions that apply at a block position, the online players standing in a
 * given region, and whether a named flag is set to allow. The last method copies a region's bounds
 * into the plugin's own Region type.
 */
package me.torderel.moltengangs.commons.worldguard;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.flags.Flag;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.managers.storage.StorageException;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import me.torderel.moltengangs.commons.region.Region;
import me.torderel.moltengangs.commons.worldedit.Corners;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class WorldGuardUtils {

    /**
     * The manager is looked up again on every call, so each method works on WorldGuard's current
     * manager for the world.
     */
    private static RegionManager getRegionManager(World world) {
        return WorldGuard.getInstance().getPlatform().getRegionContainer().get(BukkitAdapter.adapt(world));
    }

    /**
     * Corner locations are reduced to block coordinates, and the result is that of save, so false
     * means the region was added in memory but storing it failed.
     */
    public static boolean createRegion(World world, Corners corners, String regionID) {

        RegionManager regionManager = getRegionManager(world);

        BlockVector3 max = BlockVector3.at(corners.getMax().getBlockX(), corners.getMax().getBlockY(), corners.getMax().getBlockZ());
        BlockVector3 min = BlockVector3.at(corners.getMin().getBlockX(), corners.getMin().getBlockY(), corners.getMin().getBlockZ());

        ProtectedCuboidRegion region = new ProtectedCuboidRegion(regionID, min, max);

        regionManager.addRegion(region);
        return save(world);
    }

    public static boolean setFlags(World world, String regionID, Map<String, Object> flags) {

        RegionManager regionManager = getRegionManager(world);

        ProtectedRegion region = regionManager.getRegion(regionID);

        if (region == null) return false;

        // Each key becomes a new StateFlag of that name with default true, and its value maps by
        // text ignoring case: "allow" gives ALLOW, while "yes" or "false" give DENY.
        for (String flag : flags.keySet()) {
            region.setFlag(new StateFlag(flag, true), flags.get(flag).toString().equalsIgnoreCase("ALLOW") ? StateFlag.State.ALLOW : StateFlag.State.DENY);
        }

        return save(world);
    }

    /**
     * Pending changes are written before the reload, so the reloaded data includes them; reversing
     * the order would throw away unsaved changes.
     */
    private static boolean save(World world) {
        RegionManager regionManager = getRegionManager(world);

        try {
            regionManager.saveChanges();
            regionManager.load();
            return true;
        } catch (StorageException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean setRegionPriority(World world, String regionID, int priority) {
        RegionManager regionManager = getRegionManager(world);
        ProtectedRegion region = regionManager.getRegion(regionID);

        if (region == null) return false;

        region.setPriority(priority);

        return save(world);
    }

    public static List<Player> getPlayersInRegion(World world, String regionID) {

        List<Player> playersInArea = new ArrayList<>();

        for (Player player : Bukkit.getOnlinePlayers()) {
            // Players in other worlds are skipped before the region lookup, comparing each
            // player's world with the server's world of the same name.
            if (player.getLocation().getWorld() != Bukkit.getWorld(world.getName())) continue;
            if (isPlayerInRegion(world, player.getLocation(), regionID)) {
                playersInArea.add(player);
            }
        }

        return playersInArea;
    }


    public static boolean isPlayerInRegion(World world, Location location, String regionID) {

        // True when any region that applies at the block position has exactly this ID; the
        // comparison is case sensitive.
        return getRegionManager(world).getApplicableRegions(BlockVector3.at(location.getBlockX(), location.getBlockY(), location.getBlockZ()))
                .getRegions().stream().map(ProtectedRegion::getId).anyMatch(r -> r.equals(regionID));
    }

    public static List<String> getRegionIDsByLocation(Location location) {

        // Each applicable region is kept only if it also contains the block coordinates.
        return getRegionManager(location.getWorld()).getApplicableRegions(BlockVector3.at(location.getBlockX(), location.getBlockY(), location.getBlockZ()))
                .getRegions().stream().filter(r -> r.contains(location.getBlockX(), location.getBlockY(), location.getBlockZ()))
                .map(ProtectedRegion::getId).collect(Collectors.toList());

    }

    /**
     * The flag name is matched ignoring case, and its stored value must read ALLOW; a flag set to
     * DENY or to any other value gives false, as does an unknown region.
     */
    public static boolean hasRegionFlag(World world, String regionID, String flagName) {
        ProtectedRegion region = getRegionManager(world).getRegion(regionID);

        if (region == null) return false;

        for (Map.Entry<Flag<?>, Object> entry : region.getFlags().entrySet()) {
            if (entry.getKey().getName().equalsIgnoreCase(flagName) && entry.getValue().toString().equalsIgnoreCase("ALLOW")) {
                return true;
            }
        }

        return false;
    }

    /**
     * Copies the region's minimum and maximum block points into a Region for the given world, or
     * gives null when the ID is unknown.
     */
    public static Region getRegionRegion(World world, String regionId) {
        ProtectedRegion pRegion = getRegionManager(world).getRegion(regionId);

        if (pRegion == null) return null;

        return new Region(
                world,
                pRegion.getMinimumPoint().getBlockX(), pRegion.getMinimumPoint().getBlockY(), pRegion.getMinimumPoint().getBlockZ(),
                pRegion.getMaximumPoint().getBlockX(), pRegion.getMaximumPoint().getBlockY(), pRegion.getMaximumPoint().getBlockZ()
        );
    }


}
