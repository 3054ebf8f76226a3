/*
 * Sends each line of the multi-line HELP message to the sender as a separate message. There is no
 * player check, so the console can use it too.
 */
package me.torderel.moltengangs.Commands.UserCommands.SubCommands;

import me.torderel.moltengangs.MoltenGangs;
import me.torderel.moltengangs.commons.command.SubCommand;

import org.bukkit.command.CommandSender;

public class GangHelpCommand {
    private final MoltenGangs plugin;

    public GangHelpCommand(MoltenGangs plugin) {
        this.plugin = plugin;
    }

    public SubCommand subCommand = new SubCommand() {
        @Override
        public void onCommand(CommandSender commandSender, String[] args) {
            // The lines are sent in the order the messages source returns them.
            plugin.getMessages().getMultilineMessage("HELP").forEach(commandSender::sendMessage);
        }

        @Override
        public String name() {
            return "help";
        }

        @Override
        public String info() {
            return "help command for gang";
        }

        @Override
        public String[] aliases() {
            return new String[0];
        }

        @Override
        public String permission() {
            return "moltengangs.gang.help";
        }
    };
}
