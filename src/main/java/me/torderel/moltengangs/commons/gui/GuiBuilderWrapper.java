package me.torderel.moltengangs.commons.gui;

import me.torderel.moltengangs.commons.gui.listeners.GuiClickListener;
import me.torderel.moltengangs.commons.gui.listeners.GuiCloseListener;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Owns the one click listener that every GuiBuilder registers its GUIs with, and registers it and
 * the close listener with the server.
 */
public class GuiBuilderWrapper {
    /**
     * Shared by every builder from this wrapper, so this one listener sees all their GUIs.
     */
    private final GuiClickListener clickListener = new GuiClickListener();

    /**
     * Each instance registers its own pair of listeners with the server.
     */
    public GuiBuilderWrapper(JavaPlugin plugin) {
        plugin.getServer().getPluginManager().registerEvents(clickListener, plugin);
        // The close listener gets the same click listener the builders register with.
        plugin.getServer().getPluginManager().registerEvents(new GuiCloseListener(clickListener), plugin);
    }

    public GuiBuilder startGuiBuilder(ConfigurationSection confSection) {
        return new GuiBuilder(confSection, clickListener);
    }
}
