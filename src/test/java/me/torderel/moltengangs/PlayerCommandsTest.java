/*
 * Exercises the gang commands end to end on a server that PluginTest boots afresh for each test.
 * Each test joins players, types command lines as them and, mostly through assertLast, compares
 * the newest message a player got with the configured text for a message key. The helpers leader
 * and recruit set up a gang with its leader and members, and gangOf reads the plugin's gang
 * storage to check state after a command. Chat and damage are tested by firing events through the
 * plugin manager and checking whether they come back cancelled.
 */
package me.torderel.moltengangs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.edwardbelt.edprison.utils.CurrencyUtils;

import java.util.List;
import java.util.Map;

import me.torderel.moltengangs.object.Gang;
import me.torderel.moltengangs.object.GangMember;

import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class PlayerCommandsTest extends PluginTest {

    @Test
    void createRefusesAMemberALongOrBlacklistedNameAndANameInUseInAnyCase() {
        StandInPlayer alice = leader("Alice", "Red");
        // Map equality means a new gang's bank holds exactly two currencies, tokens and gems, both
        // at zero.
        assertEquals(Map.of("tokens", 0.0, "gems", 0.0), gangOf(alice).getGangBank());
        // Alice already leads Red, so even a free name such as Blue is refused.
        type(alice, "gang create Blue");
        assertLast(alice, "ALREADY_IN_GANG");

        StandInPlayer bob = join("Bob");
        type(bob, "gang create ThisNameIsFarTooLong");
        // The %max% placeholder is filled with 16, the length limit, and this name has 20
        // characters.
        assertEquals(message("NAME_TOO_LONG").replace("%max%", "16"), last(bob));
        type(bob, "gang create admin");
        assertLast(bob, "CONTAIN_BLACKLIST");
        // The name holds "Admin" only inside it and in other case, yet it is expected to hit the
        // blacklist as "admin" did.
        type(bob, "gang create BigAdmins");
        assertLast(bob, "CONTAIN_BLACKLIST");
        // This name differs from the existing Red only in case and still counts as taken.
        type(bob, "gang create rED");
        assertLast(bob, "NAME_ALREADY_USED");
        assertNull(gangOf(bob));
    }

    @Test
    void inviteAndJoinCheckTheInviteTheGangAndItsRoom() {
        StandInPlayer alice = leader("Alice", "Red");
        StandInPlayer bob = join("Bob");
        type(alice, "gang invite Nobody");
        assertLast(alice, "TARGET_IS_NULL");
        type(bob, "gang join Red");
        assertLast(bob, "NOT_INVITED");
        type(bob, "gang join Green");
        assertLast(bob, "GANG_NOT_EXIST");

        type(alice, "gang invite Bob");
        assertEquals(message("INVITED_TO_GANG").replace("%gang%", "Red"), last(bob));
        type(alice, "gang invite Bob");
        assertLast(alice, "PLAYER_ALREADY_INVITED");
        type(bob, "gang join Red");
        assertEquals(message("JOINED_GANG").replace("%gang%", "Red"), last(bob));
        assertTrue(gangOf(alice).isMember(bob.getUniqueId()));
        type(bob, "gang join Red");
        assertLast(bob, "ALREADY_IN_GANG");

        // MAX_GANG_MEMBERS is 5: a sixth member needs a GangSizeUpgrade level.
        StandInPlayer fred = join("Fred");
        // Red has only two members when Fred is invited, so the invite is accepted, and room is
        // checked again when he joins after three recruits fill Red to five.
        type(alice, "gang invite Fred");
        for (String name : List.of("Carl", "Dana", "Erin")) recruit(alice, join(name), "Red");
        type(fred, "gang join Red");
        assertLast(fred, "GANG_IS_FULL");
        StandInPlayer gus = join("Gus");
        type(alice, "gang invite Gus");
        assertFalse(gangOf(alice).isInvited(gus.getUniqueId()));
        // Raising the size upgrade to level 1 makes room, and Fred's earlier invite still lets him
        // in, giving 5 + 1 = 6 members.
        gangOf(alice).setGangUpgrade("GangSizeUpgrade", 1);
        type(fred, "gang join Red");
        assertEquals(6, gangOf(alice).getMembers().size());
    }

    @Test
    void aLeaderCannotLeaveAndKickNeedsTheKickPermission() {
        StandInPlayer alice = leader("Alice", "Red");
        StandInPlayer bob = join("Bob");
        StandInPlayer carl = join("Carl");
        recruit(alice, bob, "Red");
        recruit(alice, carl, "Red");

        // The leader can neither leave nor kick himself, both attempts get the same refusal, and
        // Alice stays a member.
        type(alice, "gang leave");
        assertLast(alice, "SET_LEADER_ERROR");
        type(alice, "gang kick Alice");
        assertLast(alice, "SET_LEADER_ERROR");
        assertTrue(gangOf(alice).isMember(alice.getUniqueId()));
        type(alice, "gang kick Nobody");
        assertLast(alice, "PLAYER_NOT_FOUND");
        type(bob, "gang kick Carl");
        assertLast(bob, "NO_PERMISSION");
        type(alice, "gang kick Carl");
        assertFalse(gangOf(alice).isMember(carl.getUniqueId()));
        type(bob, "gang leave");
        assertLast(bob, "LEFT_GANG");
        assertNull(gangOf(bob));
    }

    @Test
    void promoteDemoteAndSetOwnerStepThroughTheRoles() {
        StandInPlayer alice = leader("Alice", "Red");
        StandInPlayer bob = join("Bob");
        recruit(alice, bob, "Red");
        Gang gang = gangOf(alice);

        // A newly joined member starts at the lowest role, so there is nothing to demote Bob to.
        type(alice, "gang demote Bob");
        assertLast(alice, "PLAYER_ALREADY_LOWEST_RANK");
        // Two promotions lift Bob from the lowest role past Officer to ADMIN, as the demote below
        // that lands on Officer shows.
        type(alice, "gang promote Bob");
        type(alice, "gang promote Bob");
        assertEquals(GangMember.Role.ADMIN, gang.getMembers().get(bob.getUniqueId()).getRole());
        type(bob, "gang demote Alice");
        assertLast(bob, "NO_PERMISSION");
        assertEquals(GangMember.Role.LEADER, gang.getMembers().get(alice.getUniqueId()).getRole());
        type(alice, "gang promote Nobody");
        assertLast(alice, "TARGET_IS_NULL");
        type(alice, "gang demote Nobody");
        assertLast(alice, "TARGET_IS_NULL");
        type(alice, "gang demote Bob");
        assertEquals(message("DEMOTE_PLAYER").replace("%player%", "Bob").replace("%role%", "Officer"), last(alice));
        type(alice, "gang demote Alice");
        assertLast(alice, "CANT_DEMOTE_SELF");

        // Setting a new owner makes Bob leader and steps Alice down to ADMIN instead of removing
        // her.
        type(alice, "gang setowner Bob");
        assertEquals(bob.getUniqueId(), gang.getLeader());
        assertEquals(GangMember.Role.ADMIN, gang.getMembers().get(alice.getUniqueId()).getRole());
    }

    @Test
    void disbandNeedsTheLeaderToConfirm() {
        StandInPlayer alice = leader("Alice", "Red");
        StandInPlayer bob = join("Bob");
        recruit(alice, bob, "Red");

        type(bob, "gang disband");
        assertLast(bob, "NOT_LEADER_ERROR");
        // The first disband only asks for confirmation and the gang remains, while the same
        // command typed again disbands it and leaves Bob without a gang too.
        type(alice, "gang disband");
        assertLast(alice, "DISBAND_CONFIRMATION");
        assertNotNull(gangOf(alice));
        type(alice, "gang disband");
        assertLast(alice, "DISBAND_GANG");
        assertNull(gangOf(bob));
    }

    @Test
    void whoShowsAGangByMemberOrNameAndHelpWorksAtTheConsole() {
        StandInPlayer alice = leader("Alice", "Red");
        StandInPlayer bob = join("Bob");
        recruit(alice, bob, "Red");
        StandInPlayer carl = join("Carl");

        // The same gang is looked up three ways: the caller's own gang, a named member's gang, and
        // a gang by name through info, and answer keeps only that command's messages.
        List<List<String>> answers = List.of(answer(alice, "gang who"), answer(carl, "gang who Bob"), answer(carl, "gang info Red"));
        for (List<String> info : answers) {
            // Four INFO lines, and the %members% line becomes one line per member.
            assertEquals(6, info.size());
            assertEquals("§6Gang Red", info.get(0));
            // Bob has contributed nothing, so both his amount and his share show as 0.00.
            assertTrue(info.contains(message("MEMBERS_INFO_FORMAT").replace("%name%", "Bob").replace("%contribution%", "0.00").replace("%contribution_percent%", "0.00")));
        }
        type(carl, "gang who Carl");
        assertLast(carl, "PLAYER_NOT_IN_GANG");
        type(carl, "gang who Nothing");
        assertLast(carl, "INVALID_GANG");

        // Help needs no player, and sent from the console it answers with the whole HELP message
        // list.
        server.dispatchCommand(server.getConsoleSender(), "gang help");
        assertEquals(plugin.getMessages().getMultilineMessage("HELP"), ((standin.StandInSender) server.getConsoleSender()).getReceived());
    }

    @Test
    void depositAndWithdrawMoveMoneyBetweenPlayerAndBank() {
        StandInPlayer alice = leader("Alice", "Red");
        StandInPlayer bob = join("Bob");
        recruit(alice, bob, "Red");
        Gang gang = gangOf(alice);
        // Setting a balance in CurrencyUtils also makes tokens a known currency, while coins is
        // never set.
        CurrencyUtils.setBalance(alice.getUniqueId(), "tokens", 5000);

        type(alice, "gang deposit tokens 1000");
        // A deposit moves the amount in both directions: 5000 - 1000 = 4000 for Alice and 0 + 1000
        // in the bank.
        assertEquals(4000, CurrencyUtils.getBalance(alice.getUniqueId(), "tokens"));
        assertEquals(1000, gang.getGangBankCurrencyValue("tokens"));
        type(alice, "gang withdraw tokens 300");
        // Withdrawing 300 gives Alice 4000 + 300 = 4300 and leaves 1000 - 300 = 700 in the bank.
        assertEquals(4300, CurrencyUtils.getBalance(alice.getUniqueId(), "tokens"));
        assertEquals(700, gang.getGangBankCurrencyValue("tokens"));

        type(alice, "gang deposit coins 10");
        assertLast(alice, "INVALID_CURRENCY");
        for (String amount : new String[]{"abc", "0", "-5"}) {
            type(alice, "gang deposit tokens " + amount);
            assertLast(alice, "INVALID_AMOUNT");
            type(alice, "gang withdraw tokens " + amount);
            assertLast(alice, "INVALID_AMOUNT");
        }
        // 99999 is more than Alice's 4300, and 701 is one more than the bank's 700.
        type(alice, "gang deposit tokens 99999");
        assertLast(alice, "INSUFFICIENT_PLAYER_BALANCE");
        type(alice, "gang withdraw tokens 701");
        assertLast(alice, "INSUFFICIENT_BANK_BALANCE");
        // Bob's role may not withdraw, and the last check shows that no refused attempt changed
        // the bank.
        type(bob, "gang withdraw tokens 1");
        assertLast(bob, "NO_PERMISSION");
        assertEquals(700, gang.getGangBankCurrencyValue("tokens"));
    }

    @Test
    void gangChatReachesOnlyTheGangWhileToggledOn() {
        StandInPlayer alice = leader("Alice", "Red");
        StandInPlayer bob = join("Bob");
        recruit(alice, bob, "Red");
        StandInPlayer carl = join("Carl");

        type(alice, "gang chat");
        assertLast(alice, "ENABLED_GANG_CHAT");
        AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(alice, "hello");
        server.getPluginManager().callEvent(chat);
        // Cancelling keeps the message out of public chat, and the formatted line goes to each
        // gang member, Alice included, but not to Carl.
        assertTrue(chat.isCancelled());
        String line = message("GANG_CHAT_FORMAT").replace("%player%", "Alice").replace("%message%", "hello");
        assertEquals(line, last(bob));
        assertEquals(line, last(alice));
        assertTrue(carl.getReceived().isEmpty());

        type(alice, "gang chat");
        assertLast(alice, "DISABLED_GANG_CHAT");
        chat = new AsyncPlayerChatEvent(alice, "hello");
        server.getPluginManager().callEvent(chat);
        assertFalse(chat.isCancelled());
    }

    @Test
    void onlyHitsBetweenMembersOfOneGangAreCancelled() {
        StandInPlayer alice = leader("Alice", "Red");
        StandInPlayer bob = join("Bob");
        recruit(alice, bob, "Red");
        StandInPlayer carl = leader("Carl", "Blue");
        StandInPlayer dana = join("Dana");

        // Alice hits a gang-mate, the leader of another gang and a player with no gang, and the
        // victim's name labels any failure.
        for (StandInPlayer victim : new StandInPlayer[]{bob, carl, dana}) {
            EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(alice, victim);
            server.getPluginManager().callEvent(hit);
            assertEquals(victim == bob, hit.isCancelled(), victim.getName());
        }
    }

    @Test
    void aPlayerWithoutPermissionIsRefusedAndAnUnknownSubCommandFallsBack() {
        // Unlike the join helper, this passes false, and the guest gets a single message that is
        // not the creation notice.
        StandInPlayer guest = server.join("Guest", false);
        type(guest, "gang create Green");
        assertEquals(1, guest.getReceived().size());
        assertNotEquals(message("CREATED_GANG"), last(guest));
        assertNull(gangOf(guest));

        StandInPlayer alice = join("Alice");
        type(alice, "gang nothing");
        assertLast(alice, "CREATE_GANG_FIRST");
        // The command label typed in capitals still reaches the gang command.
        type(alice, "GANG create Red");
        assertNotNull(gangOf(alice));
    }
}
