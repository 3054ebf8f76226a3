/*
 * Reloads the config files through the config manager, then calls setupGangUpgrades on the gang
 * storage and tells the sender when done. Arguments are ignored.
 */
package me.torderel.moltengangs.Commands.AdminCommands.SubCommands;

import me.torderel.moltengangs.MoltenGangs;
import me.torderel.moltengangs.commons.command.SubCommand;

import org.bukkit.command.CommandSender;

public class GangAdminReloadCommand {

    private final MoltenGangs plugin;

    public GangAdminReloadCommand(MoltenGangs plugin) {
        this.plugin = plugin;
    }

    public SubCommand subCommand = new SubCommand() {
        @Override
        public void onCommand(CommandSender commandSender, String[] args) {
            // The configs reload before setupGangUpgrades runs, so the upgrade setup is handed the
            // plugin only after its files have been re-read.
            plugin.getConfigManager().reloadConfigs();
            plugin.getGangStorage().setupGangUpgrades(plugin);

            commandSender.sendMessage("Reloaded all the files");
        }

        @Override
        public String name() {
            return "reload";
        }

        @Override
        public String info() {
            return "reload command";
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
