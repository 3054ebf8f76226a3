/* Part of the stand-in Bukkit/Paper server: its console, where a person acts as players. */
package standin;

import com.edwardbelt.edprison.events.EdPrisonAddMultiplierCurrency;
import com.edwardbelt.edprison.events.EdPrisonPossibleEnchantTriggerEvent;
import com.edwardbelt.edprison.utils.CurrencyUtils;
import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.InventoryView;

/**
 * Starts a server in the folder given as the first argument (default "run"), enables the plugins
 * on the classpath and reads console lines from standard input until "stop" or its end.
 */
public final class ServerConsole {
    private final Server server;

    public ServerConsole(Server server) {
        this.server = server;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File(args.length > 0 ? args[0] : "run"), System.out);
        server.loadPlugins();
        ServerConsole console = new ServerConsole(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            if (line.isBlank()) continue;
            server.print("> " + line);
            try {
                console.run(line.trim().split(" +"));
            } catch (RuntimeException e) {
                server.print("  error: " + e);
            }
        }
        server.print("> stop");
        server.disablePlugins();
    }

    /**
     * Runs one console line, split into words.
     */
    public void run(String[] words) {
        World world = server.getWorld("world");
        switch (words[0]) {
            case "join" -> server.join(words[1], words.length > 2 && words[2].equals("op"));
            case "balance" -> {
                java.util.UUID uuid = server.getOfflinePlayer(words[1]).getUniqueId();
                if (words.length > 3) CurrencyUtils.setBalance(uuid, words[2], Double.parseDouble(words[3]));
                server.print("  " + words[1] + " " + words[2] + ": " + CurrencyUtils.getBalance(uuid, words[2]));
            }
            case "region" -> {
                int[] c = Arrays.stream(words, 2, 8).mapToInt(Integer::parseInt).toArray();
                ProtectedCuboidRegion region = new ProtectedCuboidRegion(words[1], BlockVector3.at(c[0], c[1], c[2]), BlockVector3.at(c[3], c[4], c[5]));
                region.setFlag(new StateFlag("edp-enchants", true), StateFlag.State.ALLOW);
                WorldGuard.getInstance().getPlatform().getRegionContainer().get(BukkitAdapter.adapt(world)).addRegion(region);
            }
            case "papi" -> server.print("  " + PlaceholderAPI.setPlaceholders(server.getOfflinePlayer(words[1]), rest(words, 2)));
            case "console" -> server.dispatchCommand(server.getConsoleSender(), rest(words, 1).substring(1));
            default -> act(words);
        }
    }

    private void act(String[] words) {
        StandInPlayer player = (StandInPlayer) server.getPlayer(words[0]);
        if (player == null) {
            server.print("  " + words[0] + " is not online");
            return;
        }
        String action = words.length > 1 ? words[1] : "";
        if (action.startsWith("/")) {
            server.dispatchCommand(player, rest(words, 1).substring(1));
        } else if (action.equals("chat")) {
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, rest(words, 2));
            server.getPluginManager().callEvent(event);
            // A real server formats chat through the event's format and sends it only to its
            // recipients; here every online player gets "<name> message".
            if (!event.isCancelled()) server.getOnlinePlayers().forEach(p -> p.sendMessage("<" + player.getName() + "> " + event.getMessage()));
        } else if (action.equals("click")) {
            InventoryView view = player.getOpenInventory();
            if (view == null) {
                server.print("  no inventory is open");
                return;
            }
            int slot = Integer.parseInt(words[2]);
            InventoryClickEvent event = new InventoryClickEvent(view, InventoryType.SlotType.CONTAINER, slot, ClickType.LEFT, InventoryAction.PICKUP_ALL);
            server.getPluginManager().callEvent(event);
            // An uncancelled click takes the item out of the slot.
            if (!event.isCancelled() && view.getTopInventory().getItem(slot) != null) {
                // A real server moves the item onto the cursor; here it is only removed.
                view.getTopInventory().setItem(slot, null);
                server.print("  the item in slot " + slot + " is taken out");
            } else {
                server.print("  click cancelled: " + event.isCancelled());
            }
        } else if (action.equals("close")) {
            player.closeInventory();
        } else if (action.equals("break")) {
            server.getPluginManager().callEvent(new BlockBreakEvent(player.getWorld().getBlockAt(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4])), player));
        } else if (action.equals("hit")) {
            EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(player, server.getPlayer(words[2]));
            server.getPluginManager().callEvent(event);
            server.print("  hit cancelled: " + event.isCancelled());
        } else if (action.equals("gain")) {
            EdPrisonAddMultiplierCurrency event = new EdPrisonAddMultiplierCurrency(player.getUniqueId(), words[2], 1.0);
            server.getPluginManager().callEvent(event);
            server.print("  multiplier: " + event.getMultiplier());
        } else if (action.equals("enchant")) {
            EdPrisonPossibleEnchantTriggerEvent event = new EdPrisonPossibleEnchantTriggerEvent(player, Double.parseDouble(words[2]));
            server.getPluginManager().callEvent(event);
            server.print("  percent: " + event.getPercent());
        } else {
            server.print("  unknown console line");
        }
    }

    private static String rest(String[] words, int from) {
        return String.join(" ", Arrays.copyOfRange(words, from, words.length));
    }
}
