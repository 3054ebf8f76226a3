/* Stand-in for the Bukkit/Paper server API, so that MoltenGangs builds and runs without a Minecraft server. */
package org.bukkit;

/**
 * The materials that the plugin's configuration files and the stand-in world use.
 */
public enum Material {
    AIR, PLAYER_HEAD, CHEST, BEACON, BOOK, PAPER, EMERALD, SUNFLOWER, NETHER_STAR, GOLD_BLOCK, DIAMOND,
    GRAY_DYE, GRAY_STAINED_GLASS_PANE, BLACK_STAINED_GLASS_PANE, RED_STAINED_GLASS_PANE, LIME_STAINED_GLASS_PANE
}
