/* Stand-in for WorldEdit's Bukkit bridge, which needs a running WorldEdit plugin. */
package com.sk89q.worldedit.bukkit;

import com.sk89q.worldedit.world.NullWorld;

/**
 * Gives a Bukkit world the WorldEdit world of the same name.
 */
public final class BukkitAdapter {
    private BukkitAdapter() {
    }

    public static com.sk89q.worldedit.world.World adapt(org.bukkit.World world) {
        // Only the name carries over here, unlike WorldEdit, which wraps the whole Bukkit world.
        return new NullWorld() {
            @Override
            public String getName() {
                return world.getName();
            }
        };
    }
}
