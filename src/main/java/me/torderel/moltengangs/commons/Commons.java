/*
 * Plugin entry point that stores itself in a static field on enable, so getInstance returns null
 * until onEnable has run.
 */
package me.torderel.moltengangs.commons;

import org.bukkit.plugin.java.JavaPlugin;

public final class Commons extends JavaPlugin {
    private static Commons instance;

    public static Commons getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        instance = this;
    }

    @Override
    public void onDisable() {
    }
}
