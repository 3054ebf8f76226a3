/*
 * Builds the main menu for the player's gang and wires its clicks. It adds the configured fillers,
 * then a placeholder map with leader, size, maximum size, worth, bank lines, member contributions
 * and milestone progress. It then adds one item per key under Menus.Main.Upgrades, and finally the
 * click actions. The actions open the milestone or leaderboard menu, or buy one level of an
 * upgrade. A purchase re-reads the clicker's gang, checks the level cap and the bank balance,
 * raises the level, deducts the price and reopens a freshly built main menu, so the displayed
 * levels and prices update. The displayed price and the charged price use the same formula.
 */
package me.torderel.moltengangs.guis;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import me.torderel.moltengangs.MoltenGangs;
import me.torderel.moltengangs.commons.config.ConfigManager;
import me.torderel.moltengangs.commons.gui.GuiBuilder;
import me.torderel.moltengangs.commons.gui.GuiItem;
import me.torderel.moltengangs.commons.gui.event.GuiItemClickEvent;
import me.torderel.moltengangs.commons.item.ConfigItemBuilder;
import me.torderel.moltengangs.object.Gang;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class MainGui {
    private final MoltenGangs plugin;

    private final ConfigManager.Config guisConfig;

    public MainGui(MoltenGangs plugin) {
        this.plugin = plugin;
        this.guisConfig = plugin.getConfigManager().getFile("guis");
    }

    public Inventory getMainGui(Player player) {
        // The gang is dereferenced right away, so callers must only open this for a player who has
        // a gang.
        Gang gang = plugin.getGangStorage().getGang(player);
        // Maximum size is the base MAX_GANG_MEMBERS plus the GangSizeUpgrade level times
        // IncreaseGangSizeBy. A missing upgrade counts as level 0. Example: 5 + 2 × 3 = 11.
        int maxGangSize = plugin.getConfig().getInt("MAX_GANG_MEMBERS") + (gang.getGangUpgrades().getOrDefault("GangSizeUpgrade", 0) *
                guisConfig.getConfig().getInt("Menus.Main.Upgrades.GangSizeUpgrade.IncreaseGangSizeBy"));

        // The next milestone is the current level plus one, and it is used as the key into
        // Menus.Milestones.Content. At level 2, RequiredBlocks is read from key "3". Bukkit's
        // getInt yields 0 if that key is absent.
        String gangMilestoneLevelAsString = String.valueOf((gang.getMilestoneLevel() + 1));

        GuiBuilder guiBuilder = plugin.getMenuFactory().startGuiBuilder(guisConfig.getConfig().getConfigurationSection("Menus.Main"));

        for (String filler : guisConfig.getConfig().getConfigurationSection("Menus.Main.Fillers").getKeys(false)) {
            guiBuilder.addFillers(
                    GuiBuilder.FillerType.valueOf(guisConfig.getConfig().getString("Menus.Main.Fillers." + filler + ".Type")),
                    new ItemStack(Material.valueOf(guisConfig.getConfig().getString("Menus.Main.Fillers." + filler + ".Material")))
            );
        }

        String gangBankFormat = plugin.getConfig().getString("GANG_BANK_FORMAT");
        StringBuilder gangBankFormattedString = new StringBuilder();
        // Produces one line per currency in the gang bank, formatted by GANG_BANK_FORMAT and
        // ending in a newline.
        gang.getGangBank().forEach((key, value) -> gangBankFormattedString.append(
                gangBankFormat
                        .replace("%currency%", key)
                        .replace("%value%", gang.prefixFormatter(value))
        )
                .append("\n"));

        StringBuilder stringBuilder = new StringBuilder();
        String memberFormat = plugin.getMessages().getMessage("MEMBERS_INFO_FORMAT");

        // Uses the same contribution-percent calculation as the leaderboard: contribution over
        // worth times 100, with a worth of 0 treated as 1.
        for (UUID playerUuid : gang.getMembers().keySet()) {
            long contrib = gang.getMemberContribution(playerUuid);
            stringBuilder.append(
                    memberFormat
                            .replace("%name%", Bukkit.getOfflinePlayer(playerUuid).getName())
                            .replace("%contribution%", gang.prefixFormatter(contrib))
                            .replace("%contribution_percent%", String.format("%.2f", (double) contrib /
                                    (gang.getWorth() == 0 ? 1 : gang.getWorth()) * 100))
            )
                    .append("\n");
        }

        guiBuilder.addConfigContent(new HashMap<String, String>() {{
            put("%gang_leader%", gang.getLeaderName());
            put("%gang_size%", String.valueOf(gang.getMembers().size()));
            put("%gang_name%", gang.getName());
            put("%gang_max_size%", String.valueOf(maxGangSize));
            put("%gang_worth%", gang.prefixFormatter(gang.getWorth()));
            put("%gang_bank%", gangBankFormattedString.toString());
            put("%members%", stringBuilder.toString());
            put("%gang_milestone_current_blocks%", String.valueOf(gang.getMileStoneBlocks()));
            put("%gang_milestone_level%", String.valueOf(gang.getMilestoneLevel()));
            put("%gang_milestone_required_blocks%", String.valueOf(guisConfig.getConfig().getInt("Menus.Milestones.Content."+gangMilestoneLevelAsString+".RequiredBlocks")));
        }});

        guiBuilder.addItems(guisConfig.getConfig().getConfigurationSection("Menus.Main.Upgrades").getKeys(false).stream().map(upgrade -> {

            // Price is BaseCost plus the current level times IncreaseCostBy. Example: base 1000,
            // increase 500 and level 2 give 2000.
            double price = guisConfig.getConfig().getDouble("Menus.Main.Upgrades." + upgrade + ".BaseCost") +
                    (gang.getGangUpgrades().getOrDefault(upgrade, 0) * guisConfig.getConfig().getDouble("Menus.Main.Upgrades." + upgrade + ".IncreaseCostBy"));

            double boost = gang.getGangUpgradeMultiplier(plugin, upgrade);

            int maxLevel = guisConfig.getConfig().getInt("Menus.Main.Upgrades." + upgrade + ".MaxLevel");
            return new GuiItem(
                    ConfigItemBuilder.buildConfigItem(
                            guisConfig.getConfig().getConfigurationSection("Menus.Main.Upgrades." + upgrade),
                            new HashMap<String, String>() {{
                                put("%level%", String.valueOf(gang.getGangUpgrades().getOrDefault(upgrade, 0)));
                                put("%price%", gang.prefixFormatter(price));
                                put("%max_level%", String.valueOf(maxLevel));
                                put("%multiplier%", String.format("%.2f", boost));
                            }}
                    ),
                    guisConfig.getConfig().getInt("Menus.Main.Upgrades." + upgrade + ".Slot"), upgrade
            );
        }).collect(Collectors.toList()));

        guiBuilder.addActions(new HashMap<String, Consumer<GuiItemClickEvent>>() {{

            put("Milestone", guiItemClickEvent -> {
                Player clicker = (Player) guiItemClickEvent.getWhoClicked();
                clicker.openInventory(plugin.getMilestonesGui().getMilestoneGui(clicker));
            });

            // The leaderboard is built with the player this menu was opened for, while the clicker
            // is the one whose inventory is opened.
            put("Leaderboard", guiItemClickEvent -> {
                Player clicker = (Player) guiItemClickEvent.getWhoClicked();
                clicker.openInventory(plugin.getLeaderboardGui().getLeaderboardGui(player));
            });

            // Registers one purchase action per upgrade key; each lambda captures its own upgrade
            // name.
            for (String upgrade : guisConfig.getConfig().getConfigurationSection("Menus.Main.Upgrades").getKeys(false)) {
                put(upgrade, guiItemClickEvent -> {
                    Player clicker = (Player) guiItemClickEvent.getWhoClicked();
                    // The gang is looked up again at click time, so the check uses current levels
                    // and bank contents rather than those from when the menu was built.
                    Gang clickerGang = plugin.getGangStorage().getGang(clicker);

                    int maxLevel = guisConfig.getConfig().getInt("Menus.Main.Upgrades." + upgrade + ".MaxLevel");

                    // Only an exact match with MaxLevel stops the purchase.
                    if (clickerGang.getGangUpgrades().getOrDefault(upgrade, 0) == maxLevel) {
                        clicker.sendMessage(plugin.getMessages().getMessage("MAX_LEVEL"));
                        return;
                    }

                    // Same price formula as the displayed %price%, computed from the level at
                    // click time.
                    double price = guisConfig.getConfig().getDouble("Menus.Main.Upgrades." + upgrade + ".BaseCost") +
                            ((clickerGang.getGangUpgrades().getOrDefault(upgrade, 0)) * guisConfig.getConfig().getDouble("Menus.Main.Upgrades." + upgrade + ".IncreaseCostBy"));

                    String curr = guisConfig.getConfig().getString("Menus.Main.Upgrades." + upgrade + ".Currency");

                    // The balance is read from the bank entry for the upgrade's configured
                    // Currency.
                    if (clickerGang.getGangBank().get(curr) < price) {
                        clicker.sendMessage(plugin.getMessages().getMessage("INSUFFICIENT_BALANCE"));
                        return;
                    }

                    // The level is raised and the price deducted only after both checks have
                    // passed.
                    clickerGang.setGangUpgrade(upgrade, (clickerGang.getGangUpgrades().getOrDefault(upgrade, 0)) + 1);
                    clickerGang.removeFromGangBank(curr, price);
                    // Reopening rebuilds the whole menu, so the new level, price and multiplier
                    // are shown.
                    clicker.openInventory(getMainGui(clicker));
                });
            }
        }});

        guiBuilder.lock(true);
        return guiBuilder.build();
    }
}
