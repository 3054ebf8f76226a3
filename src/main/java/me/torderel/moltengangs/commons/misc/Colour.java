/*
 * Turns user-written text into Minecraft chat colours: ampersand codes are translated first
 * through Bukkit, then each "<#" marker followed by six hex digits and one closing character
 * becomes a Bungee RGB colour. colourAll applies the same conversion to every string of a list.
 */
package me.torderel.moltengangs.commons.misc;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;

public class Colour {
    public static String colour(String s) {
        return hexColour(ChatColor.translateAlternateColorCodes('&', s));
    }

    public static List<String> colourAll(List<String> sl) {
        return sl.stream().map(Colour::colour).collect(Collectors.toList());
    }

    private static String hexColour(String s) {
        StringBuilder sb = new StringBuilder();

        // Splitting on "<#" leaves any text before the first marker in parts[0], and input without
        // a marker comes back unchanged; for example, "a<#FF0000>b" splits into "a" and "FF0000>b"
        // and gives "a", then red, then "b".
        String[] parts = s.split("<#");
        if (parts.length < 2) return s;

        sb.append(parts[0]);

        for (String part : Arrays.stream(parts).skip(1).collect(Collectors.toList())) {
            // A segment that begins with six hex digits and one closing character is a colour, and
            // substring(7) drops the closing character; any other segment stays as written.
            if (!part.matches("(?s)[0-9a-fA-F]{6}.+")) {
                sb.append("<#").append(part);
                continue;
            }
            String colorHex = part.substring(0, 6);
            sb.append(net.md_5.bungee.api.ChatColor.of(fromHex(colorHex))).append(part.substring(7));
        }

        return sb.toString();
    }

    /**
     * Each pair of hex digits is one channel, so "FF8000" gives red 255, green 128 and blue 0.
     */
    private static Color fromHex(String hex) {
        return new Color(
                Integer.parseInt(hex.substring(0, 2), 16),
                Integer.parseInt(hex.substring(2, 4), 16),
                Integer.parseInt(hex.substring(4, 6), 16));
    }

}
