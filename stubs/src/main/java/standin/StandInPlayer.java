/* Part of the stand-in Bukkit/Paper server: a player, online or known from an earlier visit. */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * An op holds every permission; other players hold none. Opening an inventory prints it.
 */
public class StandInPlayer extends StandInSender implements Player {
    private final UUID uuid;
    private boolean op;
    private InventoryView openInventory;

    public StandInPlayer(Server server, String name, UUID uuid) {
        super(server, name);
        this.uuid = uuid;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    @Override
    public boolean hasPermission(String name) {
        // Unlike Bukkit, permission defaults are not read, so non-ops lack even permissions that
        // default to true.
        return op;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public World getWorld() {
        return server.getWorld("world");
    }

    @Override
    public Location getLocation() {
        // A fixed spot, not the player's real position.
        return new Location(getWorld(), 0, 64, 0);
    }

    /**
     * The view of the inventory the player has open, or null.
     */
    public InventoryView getOpenInventory() {
        return openInventory;
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        // No InventoryOpenEvent is called, so listeners cannot cancel the opening as on a Bukkit
        // server.
        openInventory = new InventoryView(inventory, this);
        server.print("[" + getName() + "] opens \"" + ChatColor.stripColor(inventory.getTitle()) + "\"");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item == null) continue;
            ItemMeta meta = item.getItemMeta();
            String name = meta == null || !meta.hasDisplayName() ? "" : meta.getDisplayName();
            List<String> lore = meta == null || meta.getLore() == null ? new ArrayList<>() : meta.getLore();
            server.print("  " + slot + ": " + item.getType() + " \"" + ChatColor.stripColor(name) + "\" | " + ChatColor.stripColor(String.join(" / ", lore)));
        }
        return openInventory;
    }

    @Override
    public void closeInventory() {
        if (openInventory == null) return;
        InventoryView closed = openInventory;
        openInventory = null;
        server.getPluginManager().callEvent(new InventoryCloseEvent(closed));
    }
}
