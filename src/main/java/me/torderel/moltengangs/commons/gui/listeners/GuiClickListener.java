/*
 * Routes clicks in open GUIs to the behaviour of the clicked item. Each GuiHolder id maps to its
 * GuiModel, which must be added with addGui before its clicks are handled and which
 * GuiCloseListener removes on close. A click on a filler item in a registered GUI is cancelled.
 * Otherwise the first action item that matches by look and slot runs its command, its page turn
 * and its handler.
 */
package me.torderel.moltengangs.commons.gui.listeners;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.torderel.moltengangs.commons.gui.GuiItem;
import me.torderel.moltengangs.commons.gui.event.GuiItemClickEvent;
import me.torderel.moltengangs.commons.gui.model.GuiHolder;
import me.torderel.moltengangs.commons.gui.model.GuiModel;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

/**
 * Tracks open GUIs by holder id; a click acts through the items of the GUI it lands in.
 */
public class GuiClickListener implements Listener {

    /**
     * Callers get this live map through getGuis. A GUI whose id has no entry here gets no
     * handling, and its clicks pass through untouched.
     */
    private final Map<UUID, GuiModel> guis = new HashMap<>();

    public Map<UUID, GuiModel> getGuis() {
        return guis;
    }

    public void removeGui(UUID uuid) {
        guis.remove(uuid);
    }

    /**
     * A second add for an id already present is ignored.
     */
    public final void addGui(UUID uuid, GuiModel guiModel) {
        if (guis.containsKey(uuid)) {
            return;
        }

        guis.put(uuid, guiModel);
    }

    @EventHandler
    public void onGuiClick(InventoryClickEvent event) {
        InventoryHolder holder = event.getView().getTopInventory().getHolder();
        // The holder comes from the top inventory, so clicks in the player's own inventory below
        // an open GUI are also handled here.
        if (event.getCurrentItem() == null || !(holder instanceof GuiHolder)) {
            return;
        }
        GuiModel model = guis.get(((GuiHolder) holder).getId());

        if (model == null) {
            return;
        }

        // The lock cancels the click but does not stop processing, and a matched item's handler
        // later overwrites this cancel state.
        if (model.isLocked()) {
            event.setCancelled(true);
        }

        if (model.getFillerItems().stream().anyMatch((fillerItem) -> fillerItem.isSimilar(event.getCurrentItem()))) {
            event.setCancelled(true);
            return;
        }

        // Only the first matching item acts; every branch below ends in return. The raw slot is a
        // slot of the GUI only when the click lands in the GUI, not in the player's inventory.
        for (GuiItem actionItem : model.getItems()) {
            if (isSimilar(actionItem.getItem(), event.getCurrentItem()) && actionItem.getSlot() == event.getRawSlot()) {
                if (actionItem.getOtherElements().containsKey("Command")) {
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), actionItem.getOtherElements().get("Command").toString().replace("%player%", event.getWhoClicked().getName()));
                }

                if (actionItem.getOtherElements().containsKey("NextPage")) {
                    // The page index wraps forward: with 3 pages, index 2 gives (2 + 1) % 3 = 0.
                    // An inventory not found in pages gives index -1, which leads to page 0.
                    event.getWhoClicked().openInventory(model.getPages().get((model.getPages().indexOf(event.getClickedInventory()) + 1) % model.getPages().size()));
                    // Closing the old page removed the model, which the new page still uses.
                    guis.put(((GuiHolder) holder).getId(), model);
                }

                if (actionItem.getOtherElements().containsKey("PreviousPage")) {
                    // floorMod keeps the index non-negative: from index 0 of 3 pages, floorMod(-1,
                    // 3) = 2, which is the last page.
                    event.getWhoClicked().openInventory(model.getPages().get(Math.floorMod(model.getPages().indexOf(event.getClickedInventory()) - 1, model.getPages().size())));
                    guis.put(((GuiHolder) holder).getId(), model);
                }

                if (actionItem.getEvent() == null) {
                    return;
                }

                GuiItemClickEvent itemClickEvent = new GuiItemClickEvent(
                        event.getView(), event.getSlotType(), event.getSlot(), event.getClick(),
                        event.getAction(), actionItem
                );

                // An unmovable item starts out cancelled. The handler may change this, and the
                // final value replaces the cancel state of the original event.
                itemClickEvent.setCancelled(!actionItem.isMovable());

                actionItem.getEvent().accept(itemClickEvent);

                event.setCancelled(itemClickEvent.isCancelled());
                return;
            }
        }
    }

    /**
     * Compares material first. If either item lacks meta or a display name, the material alone
     * decides, so an unnamed STONE matches a named one; otherwise the display names must be equal.
     */
    private boolean isSimilar(ItemStack item1, ItemStack item2) {
        if (item1.getType() != item2.getType()) {
            return false;
        }

        if (item1.getItemMeta() == null || item2.getItemMeta() == null ||
                !item1.getItemMeta().hasDisplayName() || !item2.getItemMeta().hasDisplayName()
        ) {
            return true;
        }

        return (item1.getItemMeta().getDisplayName().equals(item2.getItemMeta().getDisplayName()));
    }
}
