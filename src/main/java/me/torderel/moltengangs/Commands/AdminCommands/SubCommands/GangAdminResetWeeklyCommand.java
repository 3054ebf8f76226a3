/*
 * Calls resetWeekly on the gang storage and then sends the RESET_WEEKLY message. Arguments are
 * ignored and there is no confirmation step, so a single call resets at once.
 */
package me.torderel.moltengangs.Commands.AdminCommands.SubCommands;

import me.torderel.moltengangs.MoltenGangs;
import me.torderel.moltengangs.commons.command.SubCommand;

import org.bukkit.command.CommandSender;

public class GangAdminResetWeeklyCommand {

    private final MoltenGangs plugin;
    public GangAdminResetWeeklyCommand(MoltenGangs plugin) {
        this.plugin = plugin;
    }

    public final SubCommand subCommand = new SubCommand() {
        @Override
        public void onCommand(CommandSender sender, String[] args) {
            // The reset acts on the plugin's shared GangStorage instance, the same object written
            // to gangstorage.json in onDisable.
            plugin.getGangStorage().resetWeekly();
            sender.sendMessage(plugin.getMessages().getMessage("RESET_WEEKLY"));
        }

        @Override
        public String name() {
            return "resetweekly";
        }

        @Override
        public String info() {
            return "reset every gang worth for a gang";
        }

        @Override
        public String[] aliases() {
            return new String[0];
        }

        @Override
        public String permission() {
            return "moltengangs.admin";
        }
    };
}
