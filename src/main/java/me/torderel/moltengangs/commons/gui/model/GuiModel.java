/*
 * Holds what the click listener needs to handle one GUI: its pages in order, whether clicks are
 * cancelled, the filler items that always cancel, and the action items matched by look and slot.
 */
package me.torderel.moltengangs.commons.gui.model;

import java.util.ArrayList;
import java.util.List;

import me.torderel.moltengangs.commons.gui.GuiItem;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class GuiModel {

    private final List<Inventory> pages;

    private final boolean isLocked;

    private final List<ItemStack> fillerItems = new ArrayList<>();

    private final List<GuiItem> items;

    public GuiModel(List<Inventory> pages, boolean isLocked, List<ItemStack> fillerItems, List<GuiItem> items) {
        this.pages = pages;
        this.isLocked = isLocked;
        // The filler items are copied into this object's own list, while pages and items keep the
        // caller's lists.
        this.fillerItems.addAll(fillerItems);
        this.items = items;
    }

    public List<Inventory> getPages() {
        return pages;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public List<ItemStack> getFillerItems() {
        return fillerItems;
    }

    public List<GuiItem> getItems() {
        return items;
    }
}
