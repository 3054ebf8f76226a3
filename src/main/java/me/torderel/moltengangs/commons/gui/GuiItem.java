/*
 * Holds one GUI slot entry: its ItemStack, slot, name, an optional click consumer, a movable flag
 * and the extra config values. The config constructor takes the section name as the item name,
 * reads Slot, and builds the stack through ConfigItemBuilder with the placeholders. It copies
 * every other top-level key into otherElements, which GuiBuilder.addActionOnOtherElement matches
 * action names against.
 */
package me.torderel.moltengangs.commons.gui;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import me.torderel.moltengangs.commons.gui.event.GuiItemClickEvent;
import me.torderel.moltengangs.commons.item.ConfigItemBuilder;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;

public class GuiItem {
    private ItemStack item;
    private int slot;

    private final String name;

    /**
     * Stays null until addListener; GuiBuilder.addItems treats only items with a non-null consumer
     * as actions.
     */
    private Consumer<GuiItemClickEvent> event = null;

    private final Map<String, Object> otherElements = new HashMap<>();

    /**
     * Defaults to false; neither constructor sets it.
     */
    private boolean movable;

    public GuiItem(ItemStack itemStack, int slot, String name) {
        this.item = itemStack;
        this.slot = slot;
        this.name = name;
    }

    public GuiItem(ConfigurationSection confSection) {
        this(confSection, new HashMap<>());
    }

    public GuiItem(ConfigurationSection confSection, Map<String, String> placeholders) {
        this.slot = confSection.getInt("Slot");
        this.name = confSection.getName();
        this.item = ConfigItemBuilder.buildConfigItem(confSection, placeholders);
        // Keys outside this list, such as "Upgrade" or "Price", stay readable through
        // getOtherElements; a nested section is stored as the object that get returns.
        List<String> defaults = Arrays.asList("DisplayName", "Material", "Slot", "Lore", "Data");
        for(String part : confSection.getKeys(false)) {
            if(defaults.contains(part)) continue;
            otherElements.put(part, confSection.get(part));
        }
    }

    public void setItem(ItemStack item) {
        this.item = item;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public void setMovable(boolean movable) {
        this.movable = movable;
    }

    public boolean isMovable() {
        return movable;
    }

    public String getName() {
        return name;
    }

    /**
     * Replaces any earlier consumer, so an item holds at most one.
     */
    public void addListener(Consumer<GuiItemClickEvent> event) {
        this.event = event;
    }

    public ItemStack getItem() {
        return item;
    }

    public int getSlot() {
        return slot;
    }

    public Consumer<GuiItemClickEvent> getEvent() {
        return event;
    }

    /**
     * Returns the item's own map, not a copy.
     */
    public Map<String, Object> getOtherElements() {
        return otherElements;
    }
}
