/*
 * Tags a GUI inventory with the UUID under which the click listener stores its GuiModel, so click
 * and close events can find that model.
 */
package me.torderel.moltengangs.commons.gui.model;

import java.util.UUID;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.jetbrains.annotations.NotNull;

public class GuiHolder implements InventoryHolder {

    private final UUID id;

    public GuiHolder(UUID id) {
        this.id = id;
    }

    @NotNull
    public UUID getId() {
        return id;
    }

    @NotNull
    @Override
    public Inventory getInventory() {
        return null;
    }
}
