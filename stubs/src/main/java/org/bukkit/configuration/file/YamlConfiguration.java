/* Stand-in for the Bukkit/Paper server API, so that MoltenGangs builds and runs without a Minecraft server. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.MemorySection;
import org.yaml.snakeyaml.Yaml;

/**
 * A configuration read from a YAML file through SnakeYAML.
 */
public class YamlConfiguration extends MemorySection {
    private YamlConfiguration(Map<?, ?> values) {
        super("", values);
    }

    /**
     * A missing, empty or unreadable file gives an empty configuration.
     */
    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            return new YamlConfiguration(new Yaml().load(reader) instanceof Map<?, ?> map ? map : null);
        } catch (IOException | RuntimeException e) {
            if (file.exists()) e.printStackTrace();
            return new YamlConfiguration(null);
        }
    }
}
