/*
 * Plugin entry point that wires everything at startup and holds the shared instances that
 * commands, listeners and GUIs reach through its getters. onEnable first loads configs and then
 * reads gang and milestone storage from JSON files in the data folder. It then registers the /gang
 * and /gangadmin command trees and five event listeners, builds the GUIs, creates Messages and
 * hooks PlaceholderAPI if that plugin is enabled. This class writes both storages back to the same
 * files only in onDisable. Each getter returns null until onEnable has set its field.
 */
package me.torderel.moltengangs;

import com.google.gson.reflect.TypeToken;

import java.util.Arrays;

import me.clip.placeholderapi.PlaceholderAPI;
import me.torderel.moltengangs.Commands.AdminCommands.GangAdminBaseCommand;
import me.torderel.moltengangs.Commands.UserCommands.GangCommand;
import me.torderel.moltengangs.Listeners.BlockBreakListener;
import me.torderel.moltengangs.Listeners.EdprisonCurrencyGainListener;
import me.torderel.moltengangs.Listeners.EdprisonPossibleEnchantTriggerListener;
import me.torderel.moltengangs.Listeners.GangChatListener;
import me.torderel.moltengangs.Listeners.PlayerHitListener;
import me.torderel.moltengangs.commons.command.CommandManager;
import me.torderel.moltengangs.commons.config.ConfigManager;
import me.torderel.moltengangs.commons.database.JSONUtil;
import me.torderel.moltengangs.commons.gui.GuiBuilderWrapper;
import me.torderel.moltengangs.commons.messages.Messages;
import me.torderel.moltengangs.guis.LeaderboardGui;
import me.torderel.moltengangs.guis.MainGui;
import me.torderel.moltengangs.guis.MilestonesGui;
import me.torderel.moltengangs.guis.PermissionGui;
import me.torderel.moltengangs.object.GangStorage;
import me.torderel.moltengangs.object.MilestoneStorage;
import me.torderel.moltengangs.object.PlaceholderManager;

import org.bukkit.plugin.java.JavaPlugin;

public final class MoltenGangs extends JavaPlugin {

    /**
     * Shared services are built once in onEnable and handed out through the getters below.
     */
    private ConfigManager configManager;
    private Messages messages;
    private GuiBuilderWrapper menuFactory;


    /**
     * These are loaded from JSON in onEnable and written back in onDisable; every command and
     * listener works on these same instances.
     */
    private GangStorage gangStorage;
    private MilestoneStorage milestoneStorage;


    private MainGui mainGui;
    private MilestonesGui milestonesGui;
    private LeaderboardGui leaderboardGui;

    private PermissionGui permissionGui;

    private boolean usingPAPI = false;
    private PlaceholderAPI placeholderAPI;

    @Override
    public void onEnable() {
        // The config manager is set up first: the messages and guis files are registered, the
        // regular config is loaded, and all of them are reloaded before storage or commands exist.
        configManager = new ConfigManager(this);
        configManager.RegisterConfigs(Arrays.asList("messages", "guis"));
        ConfigManager.loadRegularConfig(this);
        configManager.reloadConfigs();


        // Both storage names are passed here before the loads below read gangstorage.json and
        // milestonestorage.json from the same data folder.
        JSONUtil.createFile(getDataFolder(), "gangstorage", "milestonestorage");
        // TypeToken carries the target type to the JSON loader. A null result falls back to a new
        // empty GangStorage, so startup continues with no gangs.
        this.gangStorage = JSONUtil.load(this.getDataFolder() + "/gangstorage.json", new TypeToken<GangStorage>() {}.getType());
        if(gangStorage == null) {
            gangStorage = new GangStorage();
        }

        // The same null fallback applies to milestone storage.
        this.milestoneStorage = JSONUtil.load(this.getDataFolder() + "/milestonestorage.json", new TypeToken<MilestoneStorage>() {}.getType());
        if(milestoneStorage == null) {
            milestoneStorage = new MilestoneStorage();
        }

        // Both base commands are added first, and then a single setupCommands call registers them
        // with the plugin.
        CommandManager commandManager = new CommandManager();
        commandManager.addBaseCommand(new GangCommand(this).baseCommand);
        commandManager.addBaseCommand(new GangAdminBaseCommand(this).baseCommand);
        commandManager.setupCommands(this);

        menuFactory = new GuiBuilderWrapper(this);

        // Listeners are registered with this plugin as owner, so Bukkit unregisters them when the
        // plugin is disabled.
        getServer().getPluginManager().registerEvents(new GangChatListener(this), this);
        getServer().getPluginManager().registerEvents(new BlockBreakListener(this), this);
        getServer().getPluginManager().registerEvents(new PlayerHitListener(this), this);
        getServer().getPluginManager().registerEvents(new EdprisonPossibleEnchantTriggerListener(this), this);
        getServer().getPluginManager().registerEvents(new EdprisonCurrencyGainListener(this), this);

        mainGui = new MainGui(this);
        milestonesGui = new MilestonesGui(this);
        leaderboardGui = new LeaderboardGui(this);
        permissionGui = new PermissionGui(this);

        // Messages is assigned after the commands, listeners and GUIs are created, so anything
        // calling getMessages earlier in onEnable would get null; the command handlers read it
        // only when a command runs.
        this.messages = new Messages(this, configManager);

        placeholderAPISetup();

    }

    @Override
    public void onDisable() {
        // Both storages are serialized back to the paths they were loaded from in onEnable.
        JSONUtil.save(gangStorage, getDataFolder() + "/gangstorage.json");
        JSONUtil.save(milestoneStorage, getDataFolder() + "/milestonestorage.json");
    }

    public GuiBuilderWrapper getMenuFactory() {
        return menuFactory;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public Messages getMessages() {
        return messages;
    }

    public GangStorage getGangStorage() {
        return gangStorage;
    }

    public MilestoneStorage getMilestoneStorage() {
        return milestoneStorage;
    }

    public MainGui getMainGui() {
        return mainGui;
    }

    public LeaderboardGui getLeaderboardGui() {
        return leaderboardGui;
    }

    public MilestonesGui getMilestonesGui() {
        return milestonesGui;
    }

    public PermissionGui getPermissionGui() {
        return permissionGui;
    }

    private void placeholderAPISetup() {
        // PlaceholderAPI is optional. The PlaceholderManager expansion is registered only when
        // that plugin is enabled, and usingPAPI records the result.
        if(getServer().getPluginManager().isPluginEnabled("PlaceholderAPI")) {
            usingPAPI = true;
            new PlaceholderManager(this).register();
        }


    }

    public PlaceholderAPI getPlaceholderAPI() {
        return placeholderAPI;
    }
}
