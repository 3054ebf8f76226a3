/*
 * Wraps the "messages" Config from the config manager, which must already be registered when this
 * is built, and colours every text it returns.
 */
package me.torderel.moltengangs.commons.messages;

import java.util.List;

import me.torderel.moltengangs.commons.config.ConfigManager;
import me.torderel.moltengangs.commons.misc.Colour;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Reads texts from messages.yml at each call, so a reload shows at once.
 */
public class Messages {
    /**
     * The same Config object the manager refreshes on reload.
     */
    private final ConfigManager.Config messages;

    public Messages(JavaPlugin plugin, ConfigManager configManager) {
        // getFile returns null for a name that was never registered.
        this.messages = configManager.getFile("messages");
    }

    public String getMessage(String key) {
        return Colour.colour(messages.getConfig().getString(key));
    }

    /**
     * Bukkit's getStringList gives an empty list for a missing key.
     */
    public List<String> getMultilineMessage(String key) {
        return Colour.colourAll(messages.getConfig().getStringList(key));
    }
}
