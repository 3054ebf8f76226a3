/*
 * Deprecated fluent builder that makes a holderless inventory from a coloured display name, a slot
 * count (9 by default) and a slot-to-item map. build places each mapped item. The click lambda it
 * defines matches a view by its coloured title, cancels the click and forwards only clicks on an
 * item to the consumer.
 */
package me.torderel.moltengangs.commons.gui;

import java.util.Map;
import java.util.function.Consumer;

import me.torderel.moltengangs.commons.misc.Colour;

import org.bukkit.event.Event;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

@Deprecated
public class OLDGUIBuilder {

    private String displayName;
    private int slots = 9;

    private Consumer<InventoryClickEvent> consumer;

    private Map<Integer, ItemStack> items;


    /**
     * The items map and displayName must be set before build, since both are read directly here.
     */
    public Inventory build(JavaPlugin plugin) {
        Inventory inv = plugin.getServer().createInventory(null, slots, Colour.colour(displayName));
        for (int slot : items.keySet()) {
            inv.setItem(slot, items.get(slot));
        }

        Consumer<Event> listener = (_event) -> {

            InventoryClickEvent event = (InventoryClickEvent) _event;

            // The view is matched by title text alone, ignoring case, so any inventory shown with
            // the same coloured name matches.
            if (!event.getView().getTitle().equalsIgnoreCase(Colour.colour(displayName))) {
                return;
            }

            // The click is cancelled before the empty-slot check, so clicks on empty slots are
            // cancelled too but are not forwarded.
            event.setCancelled(true);

            if (event.getCurrentItem() == null) {
                return;
            }

            consumer.accept(event);
        };
        return inv;
    }


    public OLDGUIBuilder displayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public OLDGUIBuilder slots(int slots) {
        this.slots = slots;
        return this;
    }

    public OLDGUIBuilder consumer(Consumer<InventoryClickEvent> consumer) {
        this.consumer = consumer;
        return this;
    }

    public OLDGUIBuilder items(Map<Integer, ItemStack> items) {
        this.items = items;
        return this;
    }
}
