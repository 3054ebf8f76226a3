/*
 * Wraps a Bukkit inventory click together with the GuiItem it hit. The click listener builds one
 * for each matched item and passes it straight to that item's consumer, which can then read the
 * click and set whether it is cancelled.
 */
package me.torderel.moltengangs.commons.gui.event;

import me.torderel.moltengangs.commons.gui.GuiItem;

import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.InventoryView;
import org.jetbrains.annotations.NotNull;

public class GuiItemClickEvent extends InventoryClickEvent {

    private final GuiItem guiItem;

    public GuiItemClickEvent(@NotNull InventoryView view, @NotNull InventoryType.SlotType type, int slot, @NotNull ClickType click, @NotNull InventoryAction action, @NotNull GuiItem guiItem) {
        super(view, type, slot, click, action);

        this.guiItem = guiItem;
    }

    public GuiItem getGuiItem() {
        return guiItem;
    }
}
