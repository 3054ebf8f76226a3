/*
 * Builds a Bukkit inventory GUI from a configuration section. The constructor reads DisplayName
 * (with placeholders replaced), Size and Locked, and creates the inventory with a GuiHolder
 * carrying a random UUID. Fluent calls then place items from lists or from Content subsections,
 * attach click consumers to items by name or by extra config keys, and fill empty slots with
 * filler items. build registers a GuiModel holding the current lock flag, filler list and item
 * list with the click listener under the holder's UUID, then returns the inventory.
 */
package me.torderel.moltengangs.commons.gui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Consumer;

import me.torderel.moltengangs.commons.gui.event.GuiItemClickEvent;
import me.torderel.moltengangs.commons.gui.listeners.GuiClickListener;
import me.torderel.moltengangs.commons.gui.model.GuiHolder;
import me.torderel.moltengangs.commons.gui.model.GuiModel;
import me.torderel.moltengangs.commons.item.ConfigItemBuilder;
import me.torderel.moltengangs.commons.misc.Colour;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class GuiBuilder {
    /**
     * FULL fills every empty slot; BORDER fills only empty slots on the top row, the bottom row
     * and the side columns.
     */
    public enum FillerType {FULL, BORDER}

    private final int size;
    private final String originalTitle;
    /**
     * originalTitle keeps the raw DisplayName, and title is the same text after placeholder
     * replacement.
     */
    private final String title;

    private final GuiClickListener listener;

    private final List<GuiItem> items = new ArrayList<>();
    /**
     * Holds items with a click consumer; an item can appear more than once if several action calls
     * match it.
     */
    private final List<GuiItem> actions = new ArrayList<>();
    private final List<ItemStack> fillerItems = new ArrayList<>();

    private final ConfigurationSection confSection;
    private final Inventory inventory;

    /**
     * The constructor overwrites this from Locked (a missing key reads as false), and lock() can
     * change it later.
     */
    private boolean isLocked = false;

    public GuiBuilder(ConfigurationSection confSection, GuiClickListener listener) {
        this(confSection, new HashMap<>(), listener);
    }

    public GuiBuilder(ConfigurationSection confSection, Map<String, String> namePlaceholders, GuiClickListener listener) {
        this.confSection = confSection;
        this.originalTitle = confSection.getString("DisplayName");
        this.title = parsePlaceholders(originalTitle, namePlaceholders);
        this.size = confSection.getInt("Size");
        // The random UUID on the holder is the key under which build registers this GUI with the
        // listener.
        this.inventory = Bukkit.createInventory(new GuiHolder(UUID.randomUUID()), size, Colour.colour(title));
        this.isLocked = confSection.getBoolean("Locked");

        this.listener = listener;
    }

    /**
     * Each key is replaced literally (String.replace, not a regex), in the map's iteration order:
     * {"%gang%" -> "Foo"} turns "Gang %gang%" into "Gang Foo".
     */
    private String parsePlaceholders(String line, Map<String, String> placeholders) {
        if (placeholders.isEmpty()) return line;
        for (String placeholder : placeholders.keySet()) {
            line = line.replace(placeholder, placeholders.get(placeholder));
        }
        return line;
    }

    public GuiBuilder addItems(List<GuiItem> items) {
        // Each item goes into its own slot; a later item on the same slot replaces the earlier one
        // in the inventory, while both stay in the list.
        this.items.addAll(items);
        for(GuiItem item : items) {
            inventory.setItem(item.getSlot(), item.getItem());
            if(item.getEvent() != null) {
                actions.add(item);
            }
        }
        return this;
    }

    public GuiBuilder addConfigContent() {
        return addConfigContent(new HashMap<>());
    }

    public GuiBuilder addConfigContent(Map<String, String> placeholders) {
        // Each child key of Content becomes one item. These items get no consumer here, so
        // addActions or addActionOnOtherElement must be called afterwards to make them clickable.
        for(String itemSectionName : confSection.getConfigurationSection("Content").getKeys(false)) {
            int slot = confSection.getConfigurationSection("Content." + itemSectionName).getInt("Slot");

            GuiItem guiItem = new GuiItem(Objects.requireNonNull(confSection.getConfigurationSection("Content." + itemSectionName)), placeholders);

            this.items.add(guiItem);
            inventory.setItem(slot, guiItem.getItem());
        }
        return this;
    }

    public List<GuiItem> getContentItems() {
        if(confSection == null) {
            return new ArrayList<>();
        }

        // Returns the builder's own list, so changes made by the caller alter what build
        // registers.
        return this.items;
    }

    public GuiBuilder setMovable(String itemName, boolean movable) {
        // The name match here ignores case, whereas addActions needs an exact match.
        items.stream().filter(item -> item.getName().equalsIgnoreCase(itemName)).forEach(item -> item.setMovable(movable));
        return this;
    }

    public GuiBuilder setAllMovable(boolean movable) {
        items.forEach(item -> item.setMovable(movable));
        return this;
    }

    /**
     * Every item whose name equals an action key gets that consumer. addListener replaces any
     * earlier consumer, so the last action applied to an item is the one that runs.
     */
    public GuiBuilder addActions(Map<String, Consumer<GuiItemClickEvent>> actions) {
        List<GuiItem> actionItems = new ArrayList<>();
        for(String actionName : actions.keySet()) {
            for(GuiItem item : this.items) {
                if(!item.getName().equals(actionName)) {
                    continue;
                }

                item.addListener(actions.get(actionName));
                actionItems.add(item);
            }
        }

        this.actions.addAll(actionItems);
        return this;
    }

    /**
     * Matches items by their extra config keys instead of their name, so an item section with an
     * "Upgrade" key receives the "Upgrade" action.
     */
    public GuiBuilder addActionOnOtherElement(Map<String, Consumer<GuiItemClickEvent>> actions) {
        List<GuiItem> actionItems = new ArrayList<>();
        for(String actionName : actions.keySet()) {
            for(GuiItem item : this.items) {
                if(!item.getOtherElements().containsKey(actionName)) {
                    continue;
                }

                item.addListener(actions.get(actionName));
                actionItems.add(item);
            }
        }

        this.actions.addAll(actionItems);
        return this;
    }

    public GuiBuilder addFillers(FillerType fillerType) {
        // The filler stack is built from the FillerItem subsection.
        return addFillers(
                fillerType,
                ConfigItemBuilder.buildConfigItem(confSection.getConfigurationSection("FillerItem"))
        );
    }

    public GuiBuilder addFillers(FillerType fillerType, ItemStack fillerItem) {
        this.fillerItems.add(fillerItem);
        // The cases have no break, so FULL falls through to BORDER, whose loop then finds every
        // slot already filled.
        switch (fillerType) {
            case FULL : {
                for (int i = 0; i < size; i++) {
                    if (inventory.getItem(i) == null) {
                        inventory.setItem(i, fillerItem);
                    }
                }
            }

            case BORDER : {
                for (int slot = 0; slot < size; slot++) {
                    boolean isSide = slot % 9 == 0 || slot % 9 == 8;
                    // slot <= 9 covers the top row plus slot 9, slot >= size - 9 the bottom row,
                    // and isSide the left and right columns. With size 27 this fills slots 0 to 9,
                    // 17 and 18 to 26, leaving only 10 to 16.
                    if (inventory.getItem(slot) == null && (slot <= 9 || slot >= size - 9 || isSide)) {
                        inventory.setItem(slot, fillerItem);
                    }
                }
            }

            default : {
                break;
            }
        }

        return this;
    }

    public GuiBuilder lock(boolean value) {
        this.isLocked = value;
        return this;
    }

    public Inventory build() {
        // The holder is the GuiHolder set in the constructor, so the cast and the non-null check
        // hold for inventories made here.
        listener.addGui(
                ((GuiHolder) Objects.requireNonNull(inventory.getHolder())).getId(),
                new GuiModel(
                        new ArrayList<>(),
                        isLocked,
                        fillerItems,
                        items
                )
        );

        return inventory;
    }
}
