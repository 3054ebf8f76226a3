/*
 * Opens the gang leaderboard inventory for a player who runs "/gang top". Console senders get a
 * plain refusal. No gang lookup is made, so players outside any gang can open it too.
 */
package me.torderel.moltengangs.Commands.UserCommands.SubCommands;

import me.torderel.moltengangs.MoltenGangs;
import me.torderel.moltengangs.commons.command.SubCommand;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GangTopCommand {
    private final MoltenGangs plugin;

    public GangTopCommand(MoltenGangs plugin) {
        this.plugin = plugin;
    }

    public SubCommand subCommand = new SubCommand() {
        @Override
        public void onCommand(CommandSender commandSender, String[] args) {
            if (!(commandSender instanceof Player)) {
                commandSender.sendMessage("Only for players");
                return;
            }
            Player player = (Player) commandSender;

            // The inventory is requested from the plugin's leaderboard GUI with the requesting
            // player passed in, then opened straight away.
            player.openInventory(plugin.getLeaderboardGui().getLeaderboardGui(player));
        }

        @Override
        public String name() {
            return "top";
        }

        @Override
        public String info() {
            return "gang top command";
        }

        @Override
        public String[] aliases() {
            return new String[0];
        }

        @Override
        public String permission() {
            return "moltengangs.gang.top";
        }
    };
}
