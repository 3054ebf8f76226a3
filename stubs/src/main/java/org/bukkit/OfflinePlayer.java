/* Stand-in for the Bukkit/Paper server API, so that MoltenGangs builds and runs without a Minecraft server. */
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
    /**
     * Null for an id this server has never seen.
     */
    String getName();

    UUID getUniqueId();
}
