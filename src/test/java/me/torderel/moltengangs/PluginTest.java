package me.torderel.moltengangs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.List;

import me.torderel.moltengangs.object.Gang;

import org.bukkit.Server;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInPlayer;

/**
 * Boots the stand-in server in a new folder, which loads and enables MoltenGangs through its
 * plugin.yml, and lets tests act as players.
 */
abstract class PluginTest {
    @TempDir
    File folder;
    Server server;
    MoltenGangs plugin;

    @BeforeEach
    void start() throws Exception {
        // Server output goes to a null stream, to keep test logs quiet.
        server = new Server(folder, new PrintStream(OutputStream.nullOutputStream()));
        server.loadPlugins();
        // The cast fails unless MoltenGangs is the first plugin loaded.
        plugin = (MoltenGangs) server.getPlugins().get(0);
    }

    @AfterEach
    void stop() {
        // Runs the plugin's disable step after every test.
        server.disablePlugins();
    }

    /**
     * Disables the plugin and starts a new server in the same folder.
     */
    void restart() throws Exception {
        // Keeps the folder, so whatever the plugin wrote there is read by the new server.
        stop();
        start();
    }

    StandInPlayer join(String name) {
        return server.join(name, true);
    }

    /**
     * The player types the command line, without its slash.
     */
    void type(StandInPlayer player, String commandLine) {
        server.dispatchCommand(player, commandLine);
    }

    /**
     * The messages the command line gives the player.
     */
    List<String> answer(StandInPlayer player, String commandLine) {
        int before = player.getReceived().size();
        type(player, commandLine);
        // Copied because subList is a view that would change as more messages arrive.
        return List.copyOf(player.getReceived().subList(before, player.getReceived().size()));
    }

    Gang gangOf(StandInPlayer player) {
        return plugin.getGangStorage().getGang(player);
    }

    String message(String key) {
        return plugin.getMessages().getMessage(key);
    }

    static String last(StandInPlayer player) {
        List<String> received = player.getReceived();
        // Null when nothing was received, so assertLast fails instead of throwing.
        return received.isEmpty() ? null : received.get(received.size() - 1);
    }

    void assertLast(StandInPlayer player, String key) {
        assertEquals(message(key), last(player));
    }

    /**
     * A player with a gang of their own.
     */
    StandInPlayer leader(String name, String gang) {
        StandInPlayer player = join(name);
        type(player, "gang create " + gang);
        return player;
    }

    /**
     * Invites the player to the leader's gang and has them join it.
     */
    void recruit(StandInPlayer leader, StandInPlayer player, String gang) {
        type(leader, "gang invite " + player.getName());
        type(player, "gang join " + gang);
    }

    Inventory openInventory(StandInPlayer player) {
        // Null while the player has no inventory open.
        return player.getOpenInventory() == null ? null : player.getOpenInventory().getTopInventory();
    }

    /**
     * The player clicks a slot of the inventory they have open.
     */
    InventoryClickEvent click(StandInPlayer player, int slot) {
        // Always a left click that picks up the whole stack from a container slot.
        InventoryClickEvent event = new InventoryClickEvent(player.getOpenInventory(), InventoryType.SlotType.CONTAINER, slot, ClickType.LEFT, InventoryAction.PICKUP_ALL);
        server.getPluginManager().callEvent(event);
        return event;
    }
}
