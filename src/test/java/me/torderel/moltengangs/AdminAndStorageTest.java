/*
 * Tests the gang admin commands, the reload command and persistence across restarts. Each test
 * sets up gangs, drives commands as typed player text or as console dispatch, and then checks both
 * the reply and the stored gang state. The restart and stop/start tests check what comes back from
 * the JSON storage files.
 */
package me.torderel.moltengangs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.torderel.moltengangs.object.Gang;
import me.torderel.moltengangs.object.GangMember;

import org.bukkit.ChatColor;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class AdminAndStorageTest extends PluginTest {

    /**
     * Resolves a file in the plugin's data folder below the test server's folder.
     */
    private Path dataFile(String name) {
        return new File(folder, "plugins/MoltenGangs/" + name).toPath();
    }

    /**
     * Looks a gang up by name; the result is null once the gang is gone, as after a disband.
     */
    private Gang gang(String name) {
        return plugin.getGangStorage().getGang(name);
    }

    @Test
    void gangAdminAndItsAliasesPrintTheAdminHelp() {
        StandInPlayer alice = join("Alice");
        // Every alias must print the same help lines as the main label; the label is the failure
        // message, so a failure names the alias.
        for (String label : new String[]{"gangadmin", "ga", "gangsadmin", "gadmin", "ganga"}) {
            assertEquals(plugin.getMessages().getMultilineMessage("HELP_ADMIN"), answer(alice, label), label);
        }
    }

    @Test
    void adminValueDisbandAndWeeklyResetChangeTheGangs() {
        StandInPlayer alice = leader("Alice", "Red");
        StandInPlayer bob = leader("Bob", "Blue");
        // addvalue credits both the gang's worth and Bob's own contribution: 100 each.
        type(alice, "gangadmin addvalue Bob 100");
        assertEquals(100, gang("Blue").getWorth());
        assertEquals(100, gang("Blue").getMemberContribution(bob.getUniqueId()));
        type(alice, "gangadmin removevalue Bob 30");
        assertEquals(70, gang("Blue").getWorth());
        // Removing 500 from 70 leaves 0, not -430, so worth does not go below zero.
        type(alice, "gangadmin removevalue Bob 500");
        assertEquals(0, gang("Blue").getWorth());

        type(alice, "gangadmin addvalue Alice 40");
        // Sent from the console, resetweekly zeroes Red's 40 worth and Alice's contribution, and
        // the console's first message is RESET_WEEKLY.
        server.dispatchCommand(server.getConsoleSender(), "gangadmin resetweekly");
        assertEquals(0, gang("Red").getWorth());
        assertEquals(0, gang("Red").getMemberContribution(alice.getUniqueId()));
        assertEquals(message("RESET_WEEKLY"), ((standin.StandInSender) server.getConsoleSender()).getReceived().get(0));

        // The target is a player name, and Bob's gang Blue is the one removed.
        type(alice, "gangadmin disband Bob");
        assertEquals(message("ADMIN_DISBAND_GANG").replace("%player%", "Bob"), last(alice));
        assertNull(gang("Blue"));
    }

    @Test
    void adminMembershipCommandsRespectTheLeaderAndTheRoom() throws Exception {
        StandInPlayer alice = leader("Alice", "Red");
        // Bob has not joined yet, so the target is unknown and TARGET_IS_NULL comes back.
        type(alice, "gangadmin addmember Bob Red");
        assertLast(alice, "TARGET_IS_NULL");
        // Bob, Carl, Dana and Erin join, filling Red to five; the last reply names Erin.
        for (String name : List.of("Bob", "Carl", "Dana", "Erin")) {
            join(name);
            type(alice, "gangadmin addmember " + name + " Red");
        }
        assertEquals(message("ADDED_PLAYER_TO_GANG").replace("%player%", "Erin").replace("%gang%", "Red"), last(alice));
        join("Fred");
        type(alice, "gangadmin addmember Fred Red");
        // A sixth member is refused, so a gang starts with room for five.
        assertLast(alice, "GANG_IS_FULL");

        type(alice, "gangadmin removemember Alice");
        // The leader cannot be removed as a member.
        assertLast(alice, "SET_LEADER_ERROR");
        type(alice, "gangadmin setleader Bob");
        // After setleader, the gang's leader is Bob's UUID.
        assertEquals(server.getPlayer("Bob").getUniqueId(), gang("Red").getLeader());

        // After a restart Carl is known to the server but offline.
        restart();
        alice = join("Alice");
        // Removing an offline member by name still works, leaving four of the five.
        type(alice, "gangadmin removemember Carl");
        assertEquals(message("REMOVED_PLAYER_FROM_GANG").replace("%player%", "Carl").replace("%gang%", "Red"), last(alice));
        assertEquals(4, gang("Red").getMembers().size());
    }

    @Test
    void reloadShowsEditedFilesInMessagesGuisAndGangs() throws IOException {
        StandInPlayer alice = leader("Alice", "Red");
        // Edits the data-folder copy of the created-gang text, which the reload must pick up.
        Files.writeString(dataFile("messages.yml"), Files.readString(dataFile("messages.yml")).replace("You created a gang.", "Welcome to your gang."));
        // Renames the main menu and inserts a GemBoost upgrade at slot 22 under Upgrades.
        Files.writeString(dataFile("guis.yml"), Files.readString(dataFile("guis.yml"))
                .replace("'&8Gang Menu'", "'&8Your Gang'")
                .replace("    Upgrades:\n", "    Upgrades:\n      GemBoost:\n        Slot: 22\n        Material: DIAMOND\n        DisplayName: '&bGem Boost'\n        UpgradeType: gems\n"));

        type(alice, "gangadmin reload");
        // After the reload the existing gang already holds GemBoost at level 0, so new upgrades
        // reach gangs created before.
        assertEquals(0, gang("Red").getGangUpgrades().get("GemBoost"));
        type(alice, "gang");
        assertEquals("Your Gang", ChatColor.stripColor(openInventory(alice).getTitle()));
        assertNotNull(openInventory(alice).getItem(22));
        StandInPlayer bob = join("Bob");
        type(bob, "gang create Blue");
        // The edited text comes back with its colour code from messages.yml turned into a
        // section-sign code.
        assertEquals("§aWelcome to your gang.", last(bob));
    }

    @Test
    void gangsComeBackAfterARestart() throws Exception {
        StandInPlayer alice = leader("Alice", "Red");
        StandInPlayer bob = join("Bob");
        recruit(alice, bob, "Red");
        join("Carl");
        type(alice, "gang invite Carl");
        type(alice, "gang promote Bob");
        Gang red = gang("Red");
        // Sets one value of each stored kind, bank, upgrade, worth, permission, milestone and
        // claimed milestone, before the restart.
        red.addToGangBank("tokens", 250);
        red.setGangUpgrade("TokenBoost", 2);
        red.addWorth(bob.getUniqueId(), 90);
        red.setPerm(Gang.Permission.KICK, 3);
        red.upgradeMilestone();
        plugin.getMilestoneStorage().addClaimedMilestone(bob.getUniqueId(), 1);
        UUID carl = server.getOfflinePlayer("Carl").getUniqueId();

        restart();
        red = gang("Red");
        assertEquals(alice.getUniqueId(), red.getLeader());
        assertEquals(GangMember.Role.OFFICER, red.getMembers().get(bob.getUniqueId()).getRole());
        assertEquals(GangMember.Role.LEADER, red.getMembers().get(alice.getUniqueId()).getRole());
        // The bank keeps both currencies as doubles, gems at 0.0.
        assertEquals(Map.of("tokens", 250.0, "gems", 0.0), red.getGangBank());
        assertEquals(2, red.getGangUpgrades().get("TokenBoost"));
        assertEquals(90, red.getWorth());
        assertEquals(90, red.getMemberContribution(bob.getUniqueId()));
        // The pending invite to Carl survives even though Carl is offline.
        assertTrue(red.isInvited(carl));
        assertEquals(3, red.getPerms().get(Gang.Permission.KICK));
        assertEquals(1, red.getMilestoneLevel());
        // Claimed milestones, stored per player in the milestone storage, survive as well.
        assertEquals(List.of(1), plugin.getMilestoneStorage().getClaimedMilestones(bob.getUniqueId()));

        StandInPlayer dana = join("Dana");
        // Creating a new gang afterwards checks the reloaded store still accepts changes.
        type(dana, "gang create Blue");
        assertLast(dana, "CREATED_GANG");
        assertNotNull(gang("Blue"));
    }

    @Test
    void anEmptyStorageFileStartsAnEmptyStore() throws Exception {
        leader("Alice", "Red");
        stop();
        // JSONUtil.load returns null for an empty file, and the plugin must then start with no
        // gangs instead of failing.
        Files.writeString(dataFile("gangstorage.json"), "");
        start();
        assertTrue(plugin.getGangStorage().getGangs().isEmpty());
        assertEquals(message("CREATED_GANG"), answer(join("Bob"), "gang create Red").get(0));
    }
}
