/*
 * Builds ItemStacks from configuration by reading fixed keys and passing them to ItemStackBuilder.
 * The path-based overload reads only DisplayName, Data, Material and Lore under a dotted prefix.
 * The section-based overload also reads ModelData, Unstack, Flags and Texture, and puts
 * placeholder values into the name and lore.
 */
package me.torderel.moltengangs.commons.item;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import me.torderel.moltengangs.commons.config.ConfigManager;
import me.torderel.moltengangs.commons.misc.Colour;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;

public class ConfigItemBuilder {

    public static ItemStack buildConfigItem(ConfigManager.Config config, String path) {
        return new ItemStackBuilder()
                .displayName(config.getConfig().getString(path + ".DisplayName"))
                .data((byte) (config.getConfig().getInt(path + ".Data")))
                .material(Material.valueOf(config.getConfig().getString(path + ".Material")))
                .lore(config.getConfig().getStringList(path + ".Lore"))
                .buildItemStack();
    }

    public static ItemStack buildConfigItem(ConfigurationSection confSection) {
        return buildConfigItem(confSection, new HashMap<>());
    }

    public static ItemStack buildConfigItem(ConfigurationSection confSection, Map<String, String> placeholders) {
        // A missing section prints a notice and returns null instead of an item, so callers must
        // check the result.
        if (confSection == null) {
            System.out.println(Colour.colour("&c&lConfigurationpath not found"));
            return null;
        }

        List<String> lore = confSection.getStringList("Lore");

        return new ItemStackBuilder()
                .displayName(parsePlaceholders(confSection.getString("DisplayName"), placeholders))
                .data((byte) confSection.getInt("Data"))
                .material(Material.valueOf(confSection.getString("Material")))
                .lore(lore.stream().flatMap((line) -> {
                    Stream<String> processedLine = Stream.of(line);

                    // For the line "Members: %m%", where the value of %m% is A and B on two lines,
                    // the result is "Members: A" and "Members: B". Two such placeholders with 2
                    // and 3 value lines give 6 lines.
                    for (Map.Entry<String, String> entry : placeholders.entrySet()) {
                        String placeholder = entry.getKey();

                        // The check runs against the raw line, so a placeholder that appears only
                        // inside another placeholder's value is not replaced.
                        if (!line.contains(placeholder)) {
                            continue;
                        }

                        // A multi-line placeholder value expands the lore line into one line per value line
                        processedLine = processedLine.flatMap((l) ->
                                Arrays.stream(entry.getValue().split("\n")).map(r -> l.replace(placeholder, r)));
                    }

                    return processedLine;
                }).collect(Collectors.toList()))
                .modelData(confSection.getInt("ModelData"))
                .unstack(confSection.getBoolean("Unstack"))
                .applyFlags(confSection.getStringList("Flags"))
                .texture(confSection.getString("Texture"))
                .buildItemStack();
    }

    private static String parsePlaceholders(String line, Map<String, String> placeholders) {
        if (placeholders.isEmpty() || line == null) {
            return line;
        }

        // Replacements run in the map's iteration order, and any newlines in the values stay
        // inside the single display name.
        for (String placeholder : placeholders.keySet()) {
            line = line.replace(placeholder, placeholders.get(placeholder));
        }

        return line;
    }
}
