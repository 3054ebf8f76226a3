/* Stand-in for the Bukkit/Paper server API, so that MoltenGangs builds and runs without a Minecraft server. */
package org.bukkit;

/**
 * Colour codes, handed on to bungeecord-chat.
 */
public final class ChatColor {
    private ChatColor() {
    }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, text);
    }

    public static String stripColor(String text) {
        return net.md_5.bungee.api.ChatColor.stripColor(text);
    }
}
