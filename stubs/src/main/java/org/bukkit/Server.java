/* Stand-in for the Bukkit/Paper server, so that MoltenGangs builds and runs without a Minecraft server. */
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import standin.StandInConsole;
import standin.StandInPlayer;

/**
 * A plain server in a folder: one world named "world", the players who ever joined (kept in
 * usercache.txt), and the plugins whose plugin.yml is on the classpath, each with its data folder
 * under plugins/.
 */
public class Server {
    private final File root;
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final CommandMap commandMap = new CommandMap();
    private final World world = new World("world");
    private final Map<UUID, StandInPlayer> knownPlayers = new LinkedHashMap<>();
    private final Map<UUID, StandInPlayer> onlinePlayers = new LinkedHashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final StandInConsole console;

    public Server(File root, PrintStream out) {
        this.root = root;
        this.out = out;
        this.console = new StandInConsole(this);
        root.mkdirs();
        try {
            File cache = new File(root, "usercache.txt");
            if (cache.exists()) Files.readAllLines(cache.toPath()).forEach(this::remember);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The stand-ins of these plugins are on the classpath, so they count as enabled.
        List.of("PlaceholderAPI", "EdPrison", "WorldEdit", "WorldGuard").forEach(name -> pluginManager.setEnabled(name, true));
        Bukkit.setServer(this);
    }

    public void print(String line) {
        out.println(line);
    }

    public String getBukkitVersion() {
        return "1.20.4-R0.1-SNAPSHOT";
    }

    /**
     * Loads and enables each plugin described by a plugin.yml on the classpath.
     */
    public void loadPlugins() throws Exception {
        ClassLoader loader = Server.class.getClassLoader();
        for (URL url : Collections.list(loader.getResources("plugin.yml"))) {
            Map<String, Object> description;
            try (InputStream in = url.openStream()) {
                description = new Yaml().load(in);
            }
            String name = String.valueOf(description.get("name"));
            JavaPlugin plugin = (JavaPlugin) Class.forName(String.valueOf(description.get("main")), true, loader).getDeclaredConstructor().newInstance();
            plugin.init(this, new File(root, "plugins/" + name), name);
            plugin.onEnable();
            pluginManager.setEnabled(name, true);
            plugins.add(plugin);
            print("[Server] Enabled " + name);
        }
    }

    public void disablePlugins() {
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
            pluginManager.setEnabled(plugin.getName(), false);
        }
        plugins.clear();
    }

    public List<JavaPlugin> getPlugins() {
        return plugins;
    }

    /**
     * A player's id follows from their name, so it stays the same across restarts.
     */
    private static UUID offlineUuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    private StandInPlayer remember(String name) {
        return knownPlayers.computeIfAbsent(offlineUuid(name), id -> new StandInPlayer(this, name, id));
    }

    /**
     * The player comes online, and is known from then on, also after a restart.
     */
    public StandInPlayer join(String name, boolean op) {
        StandInPlayer player = remember(name);
        player.setOp(op);
        onlinePlayers.put(player.getUniqueId(), player);
        try {
            Files.write(new File(root, "usercache.txt").toPath(), knownPlayers.values().stream().map(StandInPlayer::getName).toList());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return player;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public CommandMap getCommandMap() {
        return commandMap;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public Collection<? extends Player> getOnlinePlayers() {
        // A snapshot copy, unlike Bukkit's live unmodifiable view of online players.
        return List.copyOf(onlinePlayers.values());
    }

    public Player getPlayer(String name) {
        // Exact names only, ignoring case; Bukkit also matches the shortest name starting with the
        // given text.
        return onlinePlayers.values().stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public Player getPlayer(UUID uuid) {
        return onlinePlayers.get(uuid);
    }

    /**
     * Null for a name never seen.
     */
    public OfflinePlayer getOfflinePlayerIfCached(String name) {
        return knownPlayers.values().stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    /**
     * A name never seen gives a player who keeps that name, as a host's offline lookup does.
     */
    public OfflinePlayer getOfflinePlayer(String name) {
        OfflinePlayer known = getOfflinePlayerIfCached(name);
        return known != null ? known : offlinePlayer(offlineUuid(name), name);
    }

    public OfflinePlayer getOfflinePlayer(UUID uuid) {
        OfflinePlayer known = knownPlayers.get(uuid);
        return known != null ? known : offlinePlayer(uuid, null);
    }

    private static OfflinePlayer offlinePlayer(UUID uuid, String name) {
        return new OfflinePlayer() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public UUID getUniqueId() {
                return uuid;
            }
        };
    }

    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    public Inventory createInventory(InventoryHolder holder, int size, String title) {
        return new Inventory(holder, size, title);
    }

    /**
     * Runs a command line without its slash; an unknown command is reported to the sender.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        if (commandMap.dispatch(sender, commandLine)) return true;
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }
}
