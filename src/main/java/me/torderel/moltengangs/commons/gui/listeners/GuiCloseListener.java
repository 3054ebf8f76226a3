package me.torderel.moltengangs.commons.gui.listeners;

import java.util.UUID;

import me.torderel.moltengangs.commons.gui.model.GuiHolder;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.InventoryHolder;

/**
 * Forgets a GUI's model when any inventory whose top holder is a GuiHolder is closed.
 */
public class GuiCloseListener implements Listener {

    private final GuiClickListener clickListener;

    public GuiCloseListener(GuiClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @EventHandler
    public void onGuiClose(InventoryCloseEvent event) {
        InventoryHolder holder = event.getView().getTopInventory().getHolder();
        if (!(holder instanceof GuiHolder)) {
            return;
        }

        UUID id = ((GuiHolder) holder).getId();

        // Opening another page fires a close for the previous one too; the click listener then
        // registers the model again.
        this.clickListener.removeGui(id);
    }
}
