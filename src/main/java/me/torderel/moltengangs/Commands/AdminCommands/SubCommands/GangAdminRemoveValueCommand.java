/*
 * Removes worth from the gang of an online player as /gangadmin removevalue. The amount is clamped
 * so that at most the gang's current worth is taken. Unlike addvalue, removeWorth gets only the
 * amount, with no member UUID. Only a non-numeric amount produces a message, INVALID_AMOUNT; other
 * failures and success are silent.
 */
package me.torderel.moltengangs.Commands.AdminCommands.SubCommands;

import me.torderel.moltengangs.MoltenGangs;
import me.torderel.moltengangs.commons.command.SubCommand;
import me.torderel.moltengangs.object.Gang;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GangAdminRemoveValueCommand {

    private final MoltenGangs plugin;
    public GangAdminRemoveValueCommand(MoltenGangs plugin) {
        this.plugin = plugin;
    }

    public final SubCommand subCommand = new SubCommand() {
        @Override
        public void onCommand(CommandSender sender, String[] args) {
            // Expects exactly two arguments: the player name and then an integer amount. Wrong
            // input gives no message, except an amount that is not a number.
            if(args.length != 2) {
                return;
            }

            // Only online players are found; anyone else ends the call.
            Player targetPlayer = Bukkit.getPlayer(args[0]);
            if(targetPlayer == null) {
                return;
            }

            Gang gang = plugin.getGangStorage().getGang(targetPlayer);
            if(gang == null) {
                return;
            }

            // The map-key check gates the whole removal; if the UUID is not a key, nothing changes
            // and nothing is sent.
            if(gang.getMembers().containsKey(targetPlayer.getUniqueId())) {
                int amount;
                try {
                    amount = Integer.parseInt(args[1]);
                } catch (NumberFormatException e) {
                    sender.sendMessage(plugin.getMessages().getMessage("INVALID_AMOUNT"));
                    return;
                }

                // never take the worth below zero
                if(amount < gang.getWorth()) {
                    gang.removeWorth(amount);
                } else {
                    gang.removeWorth(gang.getWorth());
                }
            }

        }

        @Override
        public String name() {
            return "removevalue";
        }

        @Override
        public String info() {
            return "remove value from someone";
        }

        @Override
        public String[] aliases() {
            return new String[0];
        }

        @Override
        public String permission() {
            // The permission node here matches the base command's, while the other subcommands
            // return moltengangs.admin.
            return "Zcore.admin.gang";
        }
    };


}
