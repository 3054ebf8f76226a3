/*
 * Defines the top-level gang command. The constructor builds eleven sub-command holders once and
 * keeps each one's subCommand, and the anonymous BaseCommand stored in baseCommand exposes those
 * alongside five more sub-commands. When its own onCommand runs, a player who belongs to a gang
 * gets the main GUI inventory. A player without a gang gets a message, and any non-player sender
 * gets a plain-text reply. Every part reads gang membership and message text from the shared
 * plugin instance.
 */
package me.torderel.moltengangs.Commands.UserCommands;

import java.util.Arrays;
import java.util.List;

import me.torderel.moltengangs.Commands.UserCommands.SubCommands.GangChatCommand;
import me.torderel.moltengangs.Commands.UserCommands.SubCommands.GangCreateCommand;
import me.torderel.moltengangs.Commands.UserCommands.SubCommands.GangDemoteCommand;
import me.torderel.moltengangs.Commands.UserCommands.SubCommands.GangDepositCommand;
import me.torderel.moltengangs.Commands.UserCommands.SubCommands.GangDisbandCommand;
import me.torderel.moltengangs.Commands.UserCommands.SubCommands.GangHelpCommand;
import me.torderel.moltengangs.Commands.UserCommands.SubCommands.GangInvitePlayerCommand;
import me.torderel.moltengangs.Commands.UserCommands.SubCommands.GangLeaveCommand;
import me.torderel.moltengangs.Commands.UserCommands.SubCommands.GangPermsCommand;
import me.torderel.moltengangs.Commands.UserCommands.SubCommands.GangPlayerJoinCommand;
import me.torderel.moltengangs.Commands.UserCommands.SubCommands.GangPromoteCommand;
import me.torderel.moltengangs.Commands.UserCommands.SubCommands.GangRemovePlayerCommand;
import me.torderel.moltengangs.Commands.UserCommands.SubCommands.GangSetLeaderCommand;
import me.torderel.moltengangs.Commands.UserCommands.SubCommands.GangTopCommand;
import me.torderel.moltengangs.Commands.UserCommands.SubCommands.GangWhoCommand;
import me.torderel.moltengangs.Commands.UserCommands.SubCommands.GangWithdrawCommand;
import me.torderel.moltengangs.MoltenGangs;
import me.torderel.moltengangs.commons.command.BaseCommand;
import me.torderel.moltengangs.commons.command.SubCommand;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GangCommand {
    private final MoltenGangs plugin;
    private final SubCommand gangCreateCommand;
    private final SubCommand gangDisbandCommand;
    private final SubCommand gangHelpCommand;
    private final SubCommand gangInvitePlayerCommand;
    private final SubCommand gangLeaveCommand;
    private final SubCommand gangPlayerJoinCommand;
    private final SubCommand gangRemovePlayerCommand;
    private final SubCommand gangTopCommand;
    private final SubCommand gangWhoCommand;
    private final SubCommand gangDepositCommand;
    private final SubCommand gangWithdrawCommand;

    /**
     * Each holder is created here and only its subCommand is kept. Holders with their own state,
     * such as the disband confirmation map, therefore live as long as this GangCommand and are
     * shared by every call.
     */
    public GangCommand(MoltenGangs plugin) {
        this.plugin = plugin;
        gangCreateCommand = (new GangCreateCommand(plugin)).subCommand;
        gangDisbandCommand = (new GangDisbandCommand(plugin)).subCommand;
        gangHelpCommand = (new GangHelpCommand(plugin)).subCommand;
        gangInvitePlayerCommand = (new GangInvitePlayerCommand(plugin)).subCommand;
        gangLeaveCommand = (new GangLeaveCommand(plugin)).subCommand;
        gangPlayerJoinCommand = (new GangPlayerJoinCommand(plugin)).subCommand;
        gangRemovePlayerCommand = (new GangRemovePlayerCommand(plugin)).subCommand;
        gangTopCommand = (new GangTopCommand(plugin)).subCommand;
        gangWhoCommand = (new GangWhoCommand(plugin)).subCommand;
        gangDepositCommand = (new GangDepositCommand(plugin)).subCommand;
        gangWithdrawCommand = (new GangWithdrawCommand(plugin)).subCommand;
    }

    /**
     * Field initializers run before the constructor body, so this object exists before the
     * sub-command fields are assigned. Its methods read those fields from the outer instance only
     * when they run, not when it is created.
     */
    public BaseCommand baseCommand = new BaseCommand("Gang") {
        @Override
        public void onCommand(CommandSender commandSender, String[] args) {
            if (!(commandSender instanceof Player)) {
                commandSender.sendMessage("only for players");
            } else {
                Player player = (Player)commandSender;
                // A null gang means the sender belongs to no gang, so the menu, which is built per
                // player, is opened only for gang members.
                if (plugin.getGangStorage().getGang(player) == null) {
                    player.sendMessage(plugin.getMessages().getMessage("CREATE_GANG_FIRST"));
                } else {
                    player.openInventory(plugin.getMainGui().getMainGui(player));
                }
            }

        }

        @Override
        public List<SubCommand> subCommandList() {
            // A fresh fixed-size list is built on every call. The last five entries are new
            // instances each time because those classes extend SubCommand themselves, while the
            // first eleven are the instances built once in the constructor.
            return Arrays.asList(gangCreateCommand, gangDisbandCommand, gangInvitePlayerCommand, gangLeaveCommand, gangPlayerJoinCommand, gangRemovePlayerCommand, gangWhoCommand, gangTopCommand, gangHelpCommand, gangDepositCommand, gangWithdrawCommand,
                    new GangSetLeaderCommand(plugin), new GangDemoteCommand(plugin), new GangChatCommand(plugin), new GangPromoteCommand(plugin), new GangPermsCommand(plugin));
        }

        @Override
        public String description() {
            return "gangs main command";
        }

        @Override
        public String[] aliases() {
            // The list includes both lower- and upper-case "gangs".
            return new String[]{"gangs", "gang", "Gangs"};
        }

        @Override
        public String permission() {
            // The permission node for the base command. Each sub-command declares its own node
            // under "moltengangs.gang.".
            return "moltengangs.gang";
        }
    };
}
