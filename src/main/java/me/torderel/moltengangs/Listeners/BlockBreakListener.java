/*
 * Handles block breaks by players who belong to a gang, and only inside a WorldGuard region
 * carrying the "edp-enchants" flag. For each such break it first may credit gang worth to the
 * player, then counts the block toward the gang's next milestone. Milestone thresholds come from
 * the "guis" config, and worth amounts and chance come from the main plugin config.
 */
package me.torderel.moltengangs.Listeners;

import java.util.Objects;
import java.util.Random;

import me.torderel.moltengangs.MoltenGangs;
import me.torderel.moltengangs.commons.config.ConfigManager;
import me.torderel.moltengangs.commons.worldguard.WorldGuardUtils;
import me.torderel.moltengangs.object.Gang;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreakListener implements Listener {
    private final MoltenGangs plugin;

    private final ConfigManager.Config guisConfig;

    public BlockBreakListener(MoltenGangs plugin) {
        this.plugin = plugin;
        this.guisConfig = plugin.getConfigManager().getFile("guis");
    }

    @EventHandler
    public void onBreak(BlockBreakEvent event) {
        Gang gang = plugin.getGangStorage().getGang(event.getPlayer().getUniqueId());
        if(gang == null) return;

        Location location = event.getBlock().getLocation();
        // If no region covers the block, the stream is empty, noneMatch returns true and the break
        // is ignored; one flagged region is enough to continue.
        if(WorldGuardUtils.getRegionIDsByLocation(location).stream().noneMatch(regionID -> WorldGuardUtils.hasRegionFlag(Objects.requireNonNull(location.getWorld()), regionID, "edp-enchants"))) {
            return;
        }

        gangValueCheck(gang, event.getPlayer());
        milestoneCheck(gang);
    }


    /**
     * Each break advances at most one milestone level. The block is counted before the level
     * check, so the break that reaches the threshold raises the level.
     */
    private void milestoneCheck(Gang gang) {
        //* Check for config section
        if(guisConfig.getConfig().getConfigurationSection("Menus.Milestones.Content") == null) {
            return;
        }

        // The level cap is the number of child keys under Content, so levels are read as keys 1 to
        // N.
        int maxLevel = guisConfig.getConfig().getConfigurationSection("Menus.Milestones.Content").getKeys(false).size();
        if(gang.getMilestoneLevel() >= maxLevel) return;

        // A missing RequiredBlocks entry reads as 0, so that level is reached on this break.
        int reqBlocks = guisConfig.getConfig().getInt("Menus.Milestones.Content." + (gang.getMilestoneLevel() + 1) + ".RequiredBlocks");

        gang.addMileStoneBlocks(1L);

        if(gang.getMileStoneBlocks() >= reqBlocks) {
            gang.upgradeMilestone();
        }
    }

    private void gangValueCheck(Gang gang, Player player) {
        long minAmount = plugin.getConfig().getLong("GangValue.MinAmount");
        long maxAmount = plugin.getConfig().getLong("GangValue.MaxAmount");
        int chance = plugin.getConfig().getInt("GangValue.Chance");

        // The bound is exclusive and nextLong throws IllegalArgumentException unless MinAmount is
        // less than MaxAmount; the amount is drawn before the chance roll.
        long amountToGive = new Random().nextLong(minAmount, maxAmount);

        // nextInt(100) yields 0 to 99 and worth is added only when chance is greater than the
        // roll, so Chance 25 succeeds on rolls 0 to 24 (25%), 0 never succeeds and 100 always
        // does.
        if(chance <= new Random().nextInt(100)) return;

        gang.addWorth(player.getUniqueId(), amountToGive);
    }
}
