/*
 * Pastes schematic files into a world through FastAsyncWorldEdit and works out where they land.
 * Each file is loaded once and kept in a static map keyed by file name, so paste and getCorners
 * share the same clipboard, and a changed file with the same name is not loaded again. getCorners
 * shifts the clipboard's bounds by its origin onto the target location, the same offset paste
 * uses. getPlayerSelection turns a player's WorldEdit selection into a Corners pair in the
 * player's world.
 */
package me.torderel.moltengangs.commons.worldedit;

import com.fastasyncworldedit.core.FaweAPI;
import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.LocalSession;
import com.sk89q.worldedit.WorldEdit;
import com.sk89q.worldedit.extent.clipboard.Clipboard;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.regions.Region;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class FAWEManager {

    // Schematics cached by file name
    private final static Map<String, Clipboard> loadedSchems = new HashMap<>();

    /**
     * Returns false when the location has no world or the schematic could not be loaded, and true
     * after the edit session is closed.
     */
    public static boolean paste(File file, Location location, boolean pasteAir) {

        Clipboard clipboard = loadClipboard(file);
        if (location.getWorld() == null || clipboard == null) {
            return false;
        }

        // The third argument is "ignore air", so pasteAir is inverted; fast mode is enabled on the
        // edit session, and closing it applies the queued changes.
        EditSession editSession = WorldEdit.getInstance().newEditSessionBuilder().world(FaweAPI.getWorld(location.getWorld().getName())).fastMode(true).build();
        clipboard.paste(
                editSession,
                BlockVector3.at(location.getBlockX(), location.getBlockY(), location.getBlockZ()),
                !pasteAir);
        editSession.close();

        return true;
    }

    /**
     * A failed load is not stored, so the next call reads the file again; files in different
     * folders that share a name share one entry.
     */
    private static Clipboard loadClipboard(File file) {
        if (loadedSchems.containsKey(file.getName())) {
            return loadedSchems.get(file.getName());
        } else {

            try {
                Clipboard clipboard = FaweAPI.load(file);
                loadedSchems.put(file.getName(), clipboard);
                return clipboard;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }

        }
    }

    public static Corners getCorners(File file, Location location) {

        Clipboard clipboard = loadClipboard(file);

        if (clipboard == null) return null;

        // Example: a minimum x of 10, an origin x of 12 and a target x of 100 give a corner x of
        // 98, the block's offset from the paste point.
        BlockVector3 origin = clipboard.getOrigin();

        return new Corners(
                new Location(
                        location.getWorld(),
                        clipboard.getMinimumPoint().getBlockX() - origin.getBlockX() + location.getBlockX(),
                        clipboard.getMinimumPoint().getBlockY() - origin.getBlockY() + location.getBlockY(),
                        clipboard.getMinimumPoint().getBlockZ() - origin.getBlockZ() + location.getBlockZ()
                ),
                new Location(
                        location.getWorld(),
                        clipboard.getMaximumPoint().getBlockX() - origin.getBlockX() + location.getBlockX(),
                        clipboard.getMaximumPoint().getBlockY() - origin.getBlockY() + location.getBlockY(),
                        clipboard.getMaximumPoint().getBlockZ() - origin.getBlockZ() + location.getBlockZ()
                )
        );
    }

    public static Corners getPlayerSelection(Player player) {
        LocalSession localSession = WorldEdit.getInstance().getSessionManager().findByName(player.getName());

        if (localSession == null) return null;

        // The selection is read from the session's selection world.
        Region region = localSession.getSelection(localSession.getSelectionWorld());

        BlockVector3 max = region.getMaximumPoint();
        BlockVector3 min = region.getMinimumPoint();

        int maxX = max.getX();
        int maxY = max.getY();
        int maxZ = max.getZ();

        int minX = min.getX();
        int minY = min.getY();
        int minZ = min.getZ();

        // Both corners are placed in the player's current world, not the selection's world.
        Location maxlocation = new Location(player.getWorld(), maxX, maxY, maxZ);
        Location minlocation = new Location(player.getWorld(), minX, minY, minZ);

        return new Corners(minlocation, maxlocation);
    }

}
