/*
 * Builds the /gangadmin command tree. The constructor creates each admin subcommand wrapper with
 * the shared plugin instance and keeps only its SubCommand object. The anonymous BaseCommand then
 * exposes those objects through subCommandList. The plugin registers baseCommand with its
 * CommandManager. The baseCommand field initializer runs before the constructor body, but its
 * methods read the subcommand fields only when called, and by then the constructor has filled
 * them.
 */
package me.torderel.moltengangs.Commands.AdminCommands;

import java.util.Arrays;
import java.util.List;

import me.torderel.moltengangs.Commands.AdminCommands.SubCommands.GangAdminAddMemberCommand;
import me.torderel.moltengangs.Commands.AdminCommands.SubCommands.GangAdminAddValueCommand;
import me.torderel.moltengangs.Commands.AdminCommands.SubCommands.GangAdminDisbandCommand;
import me.torderel.moltengangs.Commands.AdminCommands.SubCommands.GangAdminReloadCommand;
import me.torderel.moltengangs.Commands.AdminCommands.SubCommands.GangAdminRemoveMemberCommand;
import me.torderel.moltengangs.Commands.AdminCommands.SubCommands.GangAdminRemoveValueCommand;
import me.torderel.moltengangs.Commands.AdminCommands.SubCommands.GangAdminResetWeeklyCommand;
import me.torderel.moltengangs.Commands.AdminCommands.SubCommands.GangAdminSetLeaderCommand;
import me.torderel.moltengangs.MoltenGangs;
import me.torderel.moltengangs.commons.command.BaseCommand;
import me.torderel.moltengangs.commons.command.SubCommand;
import me.torderel.moltengangs.commons.misc.Colour;

import org.bukkit.command.CommandSender;

public class GangAdminBaseCommand {

    private final MoltenGangs plugin;

    /**
     * Each of these fields holds only the SubCommand object of its wrapper; the wrapper instance
     * itself is not kept after the constructor.
     */
    private final SubCommand gangAdminDisbandCommand;
    private final SubCommand gangAdminAddValueCommand;
    private final SubCommand gangAdminRemoveValueCommand;

    private final SubCommand gangAdminAddMemberCommand;
    private final SubCommand gangAdminRemovePlayerCommand;
    private final SubCommand gangAdminSetLeaderCommand;

    private final SubCommand gangAdminResetWeeklyCommand;
    private final SubCommand gangAdminReloadCommand;


    /**
     * The same plugin reference goes to every wrapper, so each can reach storage, messages and
     * config through the plugin's getters when it runs rather than when it is built.
     */
    public GangAdminBaseCommand(MoltenGangs plugin) {
        this.plugin = plugin;
        this.gangAdminDisbandCommand = new GangAdminDisbandCommand(plugin).subCommand;
        this.gangAdminAddMemberCommand = new GangAdminAddMemberCommand(plugin).subCommand;
        this.gangAdminAddValueCommand = new GangAdminAddValueCommand(plugin).subCommand;


        this.gangAdminRemovePlayerCommand = new GangAdminRemoveMemberCommand(plugin).subCommand;
        this.gangAdminRemoveValueCommand = new GangAdminRemoveValueCommand(plugin).subCommand;

        this.gangAdminSetLeaderCommand = new GangAdminSetLeaderCommand(plugin).subCommand;
        this.gangAdminResetWeeklyCommand = new GangAdminResetWeeklyCommand(plugin).subCommand;

        this.gangAdminReloadCommand = new GangAdminReloadCommand(plugin).subCommand;


    }

    public final BaseCommand baseCommand = new BaseCommand("gangadmin") {
        @Override
        public void onCommand(CommandSender sender, String[] args) {
            // The HELP_ADMIN entry is a list of lines; each line is colour-translated through
            // Colour.colour and sent as its own message.
            plugin.getMessages().getMultilineMessage("HELP_ADMIN").forEach(line ->
                    sender.sendMessage(Colour.colour(line))
            );
        }

        @Override
        public List<SubCommand> subCommandList() {
            // Arrays.asList builds a new fixed-size list on every call. Its order follows the
            // field groups: value edits, membership edits, then weekly reset and reload.
            return Arrays.asList(
                    gangAdminDisbandCommand,
                    gangAdminAddValueCommand,
                    gangAdminRemoveValueCommand,

                    gangAdminAddMemberCommand,
                    gangAdminRemovePlayerCommand,
                    gangAdminSetLeaderCommand,

                    gangAdminResetWeeklyCommand,
                    gangAdminReloadCommand
            );
        }

        @Override
        public String description() {
            return "gangadmin command";
        }

        @Override
        public String[] aliases() {
            return new String[]{"ga", "gangsadmin", "gadmin", "ganga"};
        }

        @Override
        public String permission() {
            // This is the base command's permission node; removevalue returns the same node, while
            // the other seven subcommands return moltengangs.admin.
            return "Zcore.admin.gang";
        }
    };

}
