/*
 * Tests gang effects during play: block breaks in WorldGuard regions with the edp-enchants flag
 * add worth and milestone blocks, EdPrison currency and enchant-chance events get the gang's
 * upgrade multipliers, and PlaceholderAPI placeholders starting with "gangs" show gang and
 * leaderboard values.
 */
package me.torderel.moltengangs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.edwardbelt.edprison.events.EdPrisonAddMultiplierCurrency;
import com.edwardbelt.edprison.events.EdPrisonPossibleEnchantTriggerEvent;
import com.edwardbelt.edprison.utils.CurrencyUtils;

import java.util.Map;

import me.clip.placeholderapi.PlaceholderAPI;
import me.torderel.moltengangs.commons.worldedit.Corners;
import me.torderel.moltengangs.commons.worldguard.WorldGuardUtils;
import me.torderel.moltengangs.object.Gang;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.block.BlockBreakEvent;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class MiningAndPlaceholderTest extends PluginTest {

    /**
     * A region around x = from..from+10 (every test its own, as regions live in memory).
     */
    private void region(String id, int from, String edpEnchants) {
        // The region spans x from..from+10 with y and z from 0 to 10.
        World world = server.getWorld("world");
        WorldGuardUtils.createRegion(world, new Corners(new Location(world, from, 0, 0), new Location(world, from + 10, 10, 10)), id);
        WorldGuardUtils.setFlags(world, id, Map.of("edp-enchants", edpEnchants));
    }

    private void breakBlock(StandInPlayer player, int x) {
        // Breaks sit at y 5 and z 5, so x alone decides which region, if any, the block is in.
        server.getPluginManager().callEvent(new BlockBreakEvent(server.getWorld("world").getBlockAt(x, 5, 5), player));
    }

    @Test
    void breaksInAnEdpEnchantsRegionGiveWorthAndMilestones() {
        region("mine", 0, "ALLOW");
        region("denied", 100, "DENY");
        StandInPlayer alice = leader("Alice", "Red");
        Gang gang = gangOf(alice);

        // 99 breaks stay one short of the 100 blocks that milestone 1 needs.
        for (int i = 0; i < 99; i++) breakBlock(alice, 5);
        assertEquals(0, gang.getMilestoneLevel());
        assertEquals(99, gang.getMileStoneBlocks());
        // GangValue: 1 to 9 worth with 30 % chance a break.
        assertTrue(gang.getWorth() > 0 && gang.getWorth() <= 9 * 99, String.valueOf(gang.getWorth()));
        assertEquals(gang.getWorth(), gang.getMemberContribution(alice.getUniqueId()));

        // The 100th break reaches milestone 1 and sets the block count back to 0.
        breakBlock(alice, 5);
        assertEquals(1, gang.getMilestoneLevel());
        assertEquals(0, gang.getMileStoneBlocks());

        long worth = gang.getWorth();
        // x 105 is in the DENY region, x 1000 is in no region, and Bob has no gang: none of the
        // three breaks changes Red.
        breakBlock(alice, 105);
        breakBlock(alice, 1000);
        breakBlock(join("Bob"), 5);
        assertEquals(0, gang.getMileStoneBlocks());
        assertEquals(worth, gang.getWorth());
    }

    @Test
    void edPrisonEventsGetTheGangsUpgradeMultipliers() {
        StandInPlayer alice = leader("Alice", "Red");
        StandInPlayer bob = join("Bob");
        CurrencyUtils.setBalance(alice.getUniqueId(), "tokens", 0);
        Gang gang = gangOf(alice);
        gang.setGangUpgrade("TokenBoost", 2);
        gang.setGangUpgrade("EnchantChance", 5);

        // TokenBoost level 2 gives Alice a tokens multiplier of 1.2 (1.0 plus 0.2); gems are not
        // boosted and Bob has no gang, so both stay at 1.0.
        for (Object[] gain : new Object[][]{{alice, "tokens", 1.2}, {alice, "gems", 1.0}, {bob, "tokens", 1.0}}) {
            EdPrisonAddMultiplierCurrency event = new EdPrisonAddMultiplierCurrency(((StandInPlayer) gain[0]).getUniqueId(), (String) gain[1], 1.0);
            server.getPluginManager().callEvent(event);
            assertEquals((double) gain[2], event.getMultiplier(), 1e-9);
        }

        EdPrisonPossibleEnchantTriggerEvent chance = new EdPrisonPossibleEnchantTriggerEvent(alice, 10);
        server.getPluginManager().callEvent(chance);
        // EnchantChance level 5 raises Alice's 10 percent to 15, while gangless Bob keeps 10.
        assertEquals(15, chance.getPercent(), 1e-9);
        chance = new EdPrisonPossibleEnchantTriggerEvent(bob, 10);
        server.getPluginManager().callEvent(chance);
        assertEquals(10, chance.getPercent(), 1e-9);
    }

    @Test
    void placeholdersGiveTheGangsValues() {
        StandInPlayer alice = leader("Alice", "Red");
        StandInPlayer bob = leader("Bob", "Blue");
        Gang red = gangOf(alice);
        red.addWorth(alice.getUniqueId(), 1500);
        red.addToGangBank("tokens", 2500);
        red.setGangUpgrade("TokenBoost", 2);
        red.upgradeMilestone();
        red.addMileStoneBlocks(7);

        // Worth 1500 shows raw and as 1.50K, bank tokens 2500 as 2.50K, TokenBoost level 2 with a
        // 0.2 multiplier, milestone level 1 with 7 blocks as 7.00, and placement 1 since Red
        // outranks Blue at 0.
        assertEquals("Red Alice 1500 1.50K 2.50K 2 0.2 1 7.00 1",
                PlaceholderAPI.setPlaceholders(alice, "%gangs_name% %gangs_leader% %gangs_worth% %gangs_worth_formatted% %gangs_bank_tokens% %gangs_TokenBoost% %gangs_TokenBoost_multiplier% %gangs_milestones_level% %gangs_milestones_current_blocks% %gangs_top_placement%"));
        // Seen by Bob, Red is first and Blue second, so Bob's placement is 2.
        assertEquals("Red 1.50K Alice Blue 2", PlaceholderAPI.setPlaceholders(bob, "%gangs_top_name_1% %gangs_top_worth_1% %gangs_top_leader_1% %gangs_top_name_2% %gangs_top_placement%"));
        StandInPlayer guest = join("Guest");
        // A gangless guest gets N/A for the own-gang values, and a third top place that does not
        // exist has N/A as its name.
        assertEquals("N/A N/A Red N/A Steve", PlaceholderAPI.setPlaceholders(guest, "%gangs_name% %gangs_worth% %gangs_top_name_1% %gangs_top_name_3% %gangs_top_leader_3%"));
        // Without a player, as where a leaderboard is shown, only the top placeholders resolve.
        assertEquals("Red N/A", PlaceholderAPI.setPlaceholders(null, "%gangs_top_name_1% %gangs_name%"));
    }
}
