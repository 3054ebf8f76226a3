/*
 * Builds a locked inventory of milestones, one item per key under Menus.Milestones.Content; the
 * keys are parsed as integer milestone numbers. An item uses the ClaimedMilestone section if this
 * player has claimed that milestone. Otherwise it uses UnlockedMilestone when the number is at or
 * below the gang's milestone level, and LockedMilestone when it is not. Claims are stored per
 * player UUID, while unlocking depends on the gang's level. Clicking an entry re-checks both at
 * click time, records the claim, runs the milestone's configured commands from the console and
 * reopens a rebuilt menu.
 */
package me.torderel.moltengangs.guis;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;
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
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class MilestonesGui {

    private final MoltenGangs plugin;
    private final ConfigManager.Config guisConfig;

    public MilestonesGui(MoltenGangs plugin) {
        this.plugin = plugin;
        this.guisConfig = plugin.getConfigManager().getFile("guis");

    }

    public Inventory getMilestoneGui(Player player) {
        Gang gang = plugin.getGangStorage().getGang(player);

        // Returns null for a player without a gang, so callers must handle a null inventory.
        if(gang == null) {
            return null;
        }

        GuiBuilder guiBuilder = plugin.getMenuFactory().startGuiBuilder(guisConfig.getConfig().getConfigurationSection("Menus.Milestones"));

        // The three state sections are read once per build and shared by every milestone item.
        ConfigurationSection lockedSection = guisConfig.getConfig().getConfigurationSection("Menus.Milestones.LockedMilestone");
        ConfigurationSection unlockedSection = guisConfig.getConfig().getConfigurationSection("Menus.Milestones.UnlockedMilestone");
        ConfigurationSection claimedSection = guisConfig.getConfig().getConfigurationSection("Menus.Milestones.ClaimedMilestone");

        guiBuilder.addItems(guisConfig.getConfig().getConfigurationSection("Menus.Milestones.Content").getKeys(false).stream().map(milestone -> {

            StringBuilder stringBuilder = new StringBuilder();

            // RewardsLore lines are joined with newlines and fill %rewards% in every state.
            guisConfig.getConfig().getStringList("Menus.Milestones.Content." + milestone + ".RewardsLore").forEach(line ->
                    stringBuilder.append(line).append("\n"));

            int requirement = guisConfig.getConfig().getInt("Menus.Milestones.Content." + milestone + ".RequiredBlocks");

            // Integer.parseInt throws NumberFormatException if a Content key is not a number.
            boolean claimed = plugin.getMilestoneStorage().getClaimedMilestones(player.getUniqueId()).contains(Integer.parseInt(milestone));

            if (claimed) {
                return new GuiItem(
                        ConfigItemBuilder.buildConfigItem(
                                claimedSection,
                                new HashMap<String, String>() {{
                                    put("%milestone%", milestone);
                                    put("%rewards%", stringBuilder.toString());
                                }}

                        ),
                        guisConfig.getConfig().getInt("Menus.Milestones.Content." + milestone + ".Slot"), milestone);

            }

            return new GuiItem(
                    ConfigItemBuilder.buildConfigItem(
                            Objects.requireNonNull(Integer.parseInt(milestone) <= gang.getMilestoneLevel() ? unlockedSection : lockedSection),
                            new HashMap<String, String>() {{
                                put("%milestone%", milestone);
                                put("%required_blocks%", String.valueOf(requirement));
                                put("%current_blocks%", String.valueOf(gang.getMileStoneBlocks()));
                                put("%rewards%", stringBuilder.toString());
                            }}

                    ),
                    guisConfig.getConfig().getInt("Menus.Milestones.Content." + milestone + ".Slot"), milestone);
        }).collect(Collectors.toList()));
        // Fillers are added after the milestone items have been handed to the builder.
        for (String filler : guisConfig.getConfig().getConfigurationSection("Menus.Milestones.Fillers").getKeys(false)) {
            guiBuilder.addFillers(
                    GuiBuilder.FillerType.valueOf(guisConfig.getConfig().getString("Menus.Milestones.Fillers." + filler + ".Type")),
                    new ItemStack(Material.valueOf(guisConfig.getConfig().getString("Menus.Milestones.Fillers." + filler + ".Material")))
            );
        }

        guiBuilder.addActions(new HashMap<String, Consumer<GuiItemClickEvent>>() {{
            for (String milestoneId : guisConfig.getConfig().getConfigurationSection("Menus.Milestones.Content").getKeys(false)) {
                // The action name equals the milestone key, which is also the identifier given to
                // that milestone's item above.
                put(milestoneId, guiItemClickEvent -> {
                    Player  clicker = (Player) guiItemClickEvent.getWhoClicked();
                    Gang playerGang = plugin.getGangStorage().getGang(clicker);
                    boolean hasClaimed = plugin.getMilestoneStorage().getClaimedMilestones(clicker.getUniqueId()).contains(Integer.parseInt(milestoneId));

                   // Clicks on claimed or not-yet-reached milestones, or by a player no longer in a
                   // gang, do nothing and give no message.
                   if(hasClaimed || playerGang == null || (playerGang.getMilestoneLevel() < Integer.parseInt(milestoneId))) {
                       return;
                   }

                   // The claim is recorded before the commands run and before the reopen. A
                   // repeated click then sees hasClaimed as true, and the rebuilt menu shows the
                   // claimed state.
                   plugin.getMilestoneStorage().addClaimedMilestone(clicker.getUniqueId(), Integer.parseInt(milestoneId));

                    // Each configured command has %player% replaced with the clicker's name and is
                    // dispatched as the console sender.
                    guisConfig.getConfig().getStringList("Menus.Milestones.Content." + milestoneId + ".Commands").forEach(command ->
                            Bukkit.dispatchCommand(plugin.getServer().getConsoleSender(), command.replace("%player%", clicker.getName()))
                    );

                    clicker.openInventory(plugin.getMilestonesGui().getMilestoneGui(clicker));
                });
            }
        }});
        guiBuilder.lock(true);
        return guiBuilder.build();
    }
}
