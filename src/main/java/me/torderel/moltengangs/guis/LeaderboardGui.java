/*
 * Builds a ranked gang leaderboard inventory from the gang storage's top-gang list. Slots listed
 * under Menus.Leaderboard.Slots are filled in list order. The n-th slot gets the n-th gang as a
 * skull item whose owner is the gang leader and whose placeholders carry name, leader, worth,
 * 1-based place and a per-member contribution list. Slots past the end of the list get the
 * configured EmptySpotItem. Fillers are added to the builder first, then the collected items, and
 * the builder is locked before it is built.
 */
package me.torderel.moltengangs.guis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import me.torderel.moltengangs.MoltenGangs;
import me.torderel.moltengangs.commons.config.ConfigManager;
import me.torderel.moltengangs.commons.gui.GuiBuilder;
import me.torderel.moltengangs.commons.gui.GuiItem;
import me.torderel.moltengangs.commons.item.ConfigItemBuilder;
import me.torderel.moltengangs.object.Gang;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class LeaderboardGui {
    private final MoltenGangs plugin;

    /**
     * The "guis" config file is fetched once at construction; every lookup goes back through
     * getConfig() at build time.
     */
    private final ConfigManager.Config guisConfig;

    public LeaderboardGui(MoltenGangs plugin) {
        this.plugin = plugin;
        this.guisConfig = plugin.getConfigManager().getFile("guis");
    }

    public Inventory getLeaderboardGui(Player player) {
        GuiBuilder guiBuilder = plugin.getMenuFactory().startGuiBuilder(guisConfig.getConfig().getConfigurationSection("Menus.Leaderboard"));
        List<Gang> leaderboard = plugin.getGangStorage().getTopGangs();
        List<GuiItem> items = new ArrayList<>();

        int spot = 0;
        // spot counts the gangs placed so far. Example: with 5 configured slots and 3 top gangs,
        // the first three slots show places 1, 2 and 3, and the last two show the empty-spot item.
        for (int slot : guisConfig.getConfig().getIntegerList("Menus.Leaderboard.Slots")) {
            // Comparing against size() - 1 means an empty leaderboard makes every slot an empty
            // spot.
            if (spot > leaderboard.size() - 1) {
                items.add(
                        new GuiItem(
                                ConfigItemBuilder.buildConfigItem(guisConfig.getConfig().getConfigurationSection("Menus.Leaderboard.EmptySpotItem")),
                                slot,
                                String.valueOf(slot)
                        )
                );
                // spot is not advanced here, so once the gangs run out, every remaining slot also
                // takes this branch.
                continue;
            }

            // Post-increment reads the gang at the current index and then advances. With spot 0,
            // index 0 is shown and finalSpot becomes 1, which gives a 1-based place.
            Gang gang = leaderboard.get(spot++);
            // An effectively final copy is needed because the anonymous map initializer below
            // captures it.
            int finalSpot = spot;

            StringBuilder stringBuilder = new StringBuilder();
            String memberFormat = plugin.getMessages().getMessage("MEMBERS_INFO_FORMAT");

            for (UUID playerUuid : gang.getMembers().keySet()) {
                long contrib = gang.getMemberContribution(playerUuid);
                // Each member line ends in a newline. The percent is contribution divided by gang
                // worth, times 100, with a worth of 0 replaced by 1 so the division never fails.
                // Example: contribution 250 and worth 1000 give "25.00".
                stringBuilder.append(
                        memberFormat
                                .replace("%name%", Bukkit.getOfflinePlayer(playerUuid).getName())
                                .replace("%contribution%", gang.prefixFormatter(contrib))
                                .replace("%contribution_percent%", String.format("%.2f", (double) contrib /
                                        (gang.getWorth() == 0 ? 1 : gang.getWorth()) * 100))
                )
                        .append("\n");
            }

            // The third GuiItem argument is the gang name here and the slot number as text for
            // empty spots.
            items.add(
                    new GuiItem(
                            createSkull(
                                    Objects.requireNonNull(ConfigItemBuilder.buildConfigItem(guisConfig.getConfig().getConfigurationSection("Menus.Leaderboard.Item"), new HashMap<String, String>() {{
                                        put("%name%", gang.getName());
                                        put("%leader%", gang.getLeaderName());
                                        put("%worth%", gang.prefixFormatter(gang.getWorth()));
                                        put("%place%", String.valueOf(finalSpot));
                                        put("%members%", stringBuilder.toString());
                                    }})),
                                    Bukkit.getOfflinePlayer(gang.getLeader())),
                            slot,
                            gang.getName()
                    )
            );
        }

        for (String filler : guisConfig.getConfig().getConfigurationSection("Menus.Leaderboard.Fillers").getKeys(false)) {
            guiBuilder.addFillers(
                    GuiBuilder.FillerType.valueOf(guisConfig.getConfig().getString("Menus.Leaderboard.Fillers." + filler + ".Type")),
                    new ItemStack(Material.valueOf(guisConfig.getConfig().getString("Menus.Leaderboard.Fillers." + filler + ".Material")))
            );
        }

        guiBuilder.addItems(items);
        guiBuilder.lock(true);
        return guiBuilder.build();
    }

    /**
     * Casts the item's meta to SkullMeta and sets the owning player. The meta must be written back
     * with setItemMeta because Bukkit's getItemMeta returns a copy. An item with no meta is
     * returned unchanged.
     */
    private ItemStack createSkull(ItemStack item, OfflinePlayer player) {
        SkullMeta skullMeta = (SkullMeta) item.getItemMeta();
        if (skullMeta == null) return item;

        skullMeta.setOwningPlayer(player);
        item.setItemMeta(skullMeta);

        return item;

    }
}
