/*
 * Tests the menus opened by gang commands: their titles, the values shown in names and lore, and
 * what a click on a slot changes in the gang. The name and lore helpers strip colours, and lore
 * lines are joined with " / " so a whole lore compares as one string. In the main menu, slot 4
 * shows gang info, 11, 13 and 15 hold upgrades, 18 leads to milestones and 26 to the leaderboard.
 */
package me.torderel.moltengangs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.torderel.moltengangs.object.Gang;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class GuiTest extends PluginTest {

    private static String name(ItemStack item) {
        return ChatColor.stripColor(item.getItemMeta().getDisplayName());
    }

    private static String lore(ItemStack item) {
        return ChatColor.stripColor(String.join(" / ", item.getItemMeta().getLore()));
    }

    @Test
    void gangOpensTheMainMenuWithTheGangsValues() {
        StandInPlayer guest = join("Guest");
        type(guest, "gang");
        // Without a gang, gang answers CREATE_GANG_FIRST and opens no menu.
        assertLast(guest, "CREATE_GANG_FIRST");
        assertNull(openInventory(guest));

        StandInPlayer alice = leader("Alice", "Red");
        recruit(alice, join("Bob"), "Red");
        gangOf(alice).addToGangBank("tokens", 1500);
        type(alice, "gang");
        Inventory menu = openInventory(alice);
        assertEquals("Gang Menu", ChatColor.stripColor(menu.getTitle()));
        assertEquals("Red", name(menu.getItem(4)));
        String info = lore(menu.getItem(4));
        // Amounts use two decimals and a K suffix: 1500 tokens shows "1.50K"; each member's share
        // of worth shows 0.00% while worth is 0.
        for (String part : new String[]{"Leader: Alice", "Size: 2/5", "Worth: 0.00", "tokens: 1.50K", "gems: 0.00", "- Bob: 0.00 (0.00%)", "- Alice: 0.00 (0.00%)"}) {
            assertTrue(info.contains(part), part);
        }
        // Milestone item: level 0, with 100 blocks needed for the first milestone.
        assertEquals("Level: 0 / Blocks: 0/100", lore(menu.getItem(18)));
        // The size upgrade costs 1000 tokens for level 1 of 3.
        assertEquals("Level: 0/3 / Price: 1.00K tokens / Multiplier: 0.00", lore(menu.getItem(11)));
        assertEquals("Level: 0/5 / Price: 100.00 gems / Multiplier: 1.00", lore(menu.getItem(15)));
    }

    @Test
    void clickingAnUpgradeBuysItsNextLevelFromTheBank() {
        StandInPlayer alice = leader("Alice", "Red");
        Gang gang = gangOf(alice);
        gang.addToGangBank("tokens", 1700);
        type(alice, "gang");

        // With 1700 tokens the click buys level 1 for 1000, leaving 700; the next price is 1500
        // and the size limit goes from 5 to 7.
        assertTrue(click(alice, 11).isCancelled());
        assertEquals(1, gang.getGangUpgrades().get("GangSizeUpgrade"));
        assertEquals(700, gang.getGangBankCurrencyValue("tokens"));
        assertEquals("Level: 1/3 / Price: 1.50K tokens / Multiplier: 0.00", lore(openInventory(alice).getItem(11)));
        assertTrue(lore(openInventory(alice).getItem(4)).contains("Size: 1/7"));

        click(alice, 11);
        // 700 is below the 1500 price, so the purchase is refused and the level stays 1.
        assertLast(alice, "INSUFFICIENT_BALANCE");
        assertEquals(1, gang.getGangUpgrades().get("GangSizeUpgrade"));

        gang.addToGangBank("tokens", 10000);
        gang.setGangUpgrade("TokenBoost", 5);
        // With TokenBoost at 5, slot 13 reports MAX_LEVEL and takes nothing: 700 + 10000 = 10700
        // remains.
        click(alice, 13);
        assertLast(alice, "MAX_LEVEL");
        assertEquals(10700, gang.getGangBankCurrencyValue("tokens"));
    }

    @Test
    void aReachedMilestoneIsClaimedOncePerPlayer() {
        StandInPlayer alice = leader("Alice", "Red");
        Gang gang = gangOf(alice);
        // One upgradeMilestone reaches level 1, so milestone 1 is claimable and milestone 2 stays
        // locked at 500 blocks.
        gang.upgradeMilestone();
        type(alice, "gang");
        click(alice, 18);
        Inventory milestones = openInventory(alice);
        assertEquals("Gang Milestones", ChatColor.stripColor(milestones.getTitle()));
        assertEquals("Milestone 1 (click to claim)", name(milestones.getItem(11)));
        assertEquals("Milestone 2 (locked)", name(milestones.getItem(13)));
        assertTrue(lore(milestones.getItem(13)).startsWith("Blocks: 0/500"));

        click(alice, 11);
        // Claiming milestone 1 adds 100 worth; the repeat click and the click on the locked one
        // add nothing.
        assertEquals(100, gang.getWorth());
        assertEquals("Milestone 1 (claimed)", name(openInventory(alice).getItem(11)));
        click(alice, 11);
        click(alice, 13);
        assertEquals(100, gang.getWorth());
        // Claims are recorded per player, here only milestone 1 for Alice.
        assertEquals(List.of(1), plugin.getMilestoneStorage().getClaimedMilestones(alice.getUniqueId()));
    }

    @Test
    void theLeaderboardListsGangsByWorth() {
        StandInPlayer alice = leader("Alice", "Red");
        StandInPlayer bob = leader("Bob", "Blue");
        // Blue's 500 beats Red's 20, so Blue sits in slot 10 as #1 and Red in 11 as #2; the empty
        // slot 12 holds a gray dye.
        gangOf(bob).addWorth(bob.getUniqueId(), 500);
        gangOf(alice).addWorth(alice.getUniqueId(), 20);

        StandInPlayer guest = join("Guest");
        type(guest, "gang top");
        Inventory top = openInventory(guest);
        assertEquals("Gang Leaderboard", ChatColor.stripColor(top.getTitle()));
        assertEquals("#1 Blue", name(top.getItem(10)));
        assertEquals("#2 Red", name(top.getItem(11)));
        assertTrue(lore(top.getItem(10)).startsWith("Leader: Bob / Worth: 500.00"));
        // The head's owner is the leader's own player object, not an equal copy.
        assertSame(bob, ((SkullMeta) top.getItem(10).getItemMeta()).getOwningPlayer());
        assertEquals(Material.GRAY_DYE, top.getItem(12).getType());

        type(alice, "gang");
        // Slot 26 of the main menu opens the same leaderboard.
        click(alice, 26);
        assertEquals("#1 Blue", name(openInventory(alice).getItem(10)));
    }

    @Test
    void theLeaderCyclesAPermissionsLowestRoleAndTheCommandFollowsIt() {
        StandInPlayer alice = leader("Alice", "Red");
        StandInPlayer bob = join("Bob");
        recruit(alice, bob, "Red");
        type(alice, "gang promote Bob");
        Gang gang = gangOf(alice);

        type(alice, "gang perms");
        // INVITE starts at Officer; one click raises its lowest role to Admin, stored as 2.
        assertTrue(openInventory(alice).getItem(10).getItemMeta().getLore().contains("§7§l§2Officer"));
        click(alice, 10);
        assertEquals(2, gang.getPerms().get(Gang.Permission.INVITE));
        assertTrue(openInventory(alice).getItem(10).getItemMeta().getLore().contains("§7§l§2Admin"));
        join("Carl");
        type(bob, "gang invite Carl");
        // Once INVITE needs Admin, the officer Bob is refused.
        assertLast(bob, "NO_PERMISSION");

        click(alice, 10);
        click(alice, 10);
        // Two more clicks bring the value to 0, so the cycle wraps round.
        assertEquals(0, gang.getPerms().get(Gang.Permission.INVITE));

        // permgui opens the same menu; Bob's click is refused and INVITE stays 0.
        type(bob, "gang permgui");
        click(bob, 10);
        assertLast(bob, "PERMISSION_EDIT_NOT_ALLOWED");
        assertEquals(0, gang.getPerms().get(Gang.Permission.INVITE));
    }

    @Test
    void clicksOnFillersAndLockedItemsAreCancelled() {
        StandInPlayer alice = leader("Alice", "Red");
        type(alice, "gang");
        // Clicks on the filler at slot 0 and the info item at slot 4 are cancelled, so no item can
        // be taken out.
        assertTrue(click(alice, 0).isCancelled());
        assertTrue(click(alice, 4).isCancelled());
        type(alice, "gang perm");
        assertTrue(click(alice, 0).isCancelled());
        type(alice, "gang top");
        assertTrue(click(alice, 10).isCancelled());
    }

    @Test
    void aClickRunsTheActionOfTheGuiItLandsIn() {
        StandInPlayer alice = join("Alice");
        List<String> ran = new ArrayList<>();
        for (String gui : new String[]{"first", "second"}) {
            // Builds two inventories from the same Main section, each with a Leaderboard action
            // that records its own label; the second one opened is the one on screen.
            alice.openInventory(plugin.getMenuFactory().startGuiBuilder(plugin.getConfigManager().getFile("guis").getConfig().getConfigurationSection("Menus.Main"))
                    .addConfigContent().addActions(Map.of("Leaderboard", event -> ran.add(gui))).build());
        }
        click(alice, 26);
        // Only the second GUI's action runs, though both were registered with the shared click
        // listener.
        assertEquals(List.of("second"), ran);
    }
}
