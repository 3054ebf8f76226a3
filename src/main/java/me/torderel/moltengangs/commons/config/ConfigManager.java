package me.torderel.moltengangs.commons.config;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Keeps one Config per registered yml file in the data folder; a reload refreshes those same
 * objects, so every holder of a Config sees the new values.
 */
public class ConfigManager {
    private final JavaPlugin plugin;
    private final Map<String, Config> configs = new HashMap<>();

    public ConfigManager(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Names go without extension: "messages" stands for messages.yml. Nothing is read until
     * reloadConfigs, so getConfig is null before that.
     */
    public void RegisterConfigs(List<String> names) {
        names.forEach(name -> configs.put(name, new Config(name + ".yml")));
    }

    /**
     * Writes the jar's config.yml to the data folder unless one is already there.
     */
    public static void loadRegularConfig(JavaPlugin plugin) {
        plugin.saveDefaultConfig();
    }

    public void reloadConfigs() {
        // Also reloads config.yml, which the plugin holds apart from the registered files.
        plugin.reloadConfig();
        configs.values().forEach(Config::reload);
    }

    /**
     * Null for a name never registered.
     */
    public Config getFile(String name) {
        return configs.get(name);
    }

    public class Config {
        private final String fileName;
        private YamlConfiguration config;

        private Config(String fileName) {
            this.fileName = fileName;
        }

        private void reload() {
            File file = new File(plugin.getDataFolder(), fileName);
            if (!file.exists()) {
                // A missing file is first written from the jar resource of the same name, which
                // must exist.
                plugin.saveResource(fileName, false);
            }
            // Only the field is replaced, so every holder of this Config sees the new values.
            config = YamlConfiguration.loadConfiguration(file);
        }

        public YamlConfiguration getConfig() {
            return config;
        }
    }
}
