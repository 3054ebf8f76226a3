/*
 * Adds worth to the gang of an online player as /gangadmin addvalue, passing the player's UUID and
 * the amount to Gang.addWorth. The player must be online and in a gang. Both of those failures end
 * the call silently. A wrong argument count or a non-numeric amount gets the usage line instead.
 */
package me.torderel.moltengangs.Commands.AdminCommands.SubCommands;

import me.torderel.moltengangs.MoltenGangs;
import me.torderel.moltengangs.commons.command.SubCommand;
import me.torderel.moltengangs.object.Gang;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GangAdminAddValueCommand {

    private final MoltenGangs plugin;

    public GangAdminAddValueCommand(MoltenGangs plugin) {
        this.plugin = plugin;
    }

    public final SubCommand subCommand = new SubCommand() {
        @Override
        public void onCommand(CommandSender sender, String[] args) {
            // args[0] is the player name and args[1] the amount; any other count stops here.
            if(args.length != 2) {
                sender.sendMessage("correct usage is /gangadmin addvalue (player) (amount)");
                return;
            }

            Player targetPlayer = Bukkit.getPlayer(args[0]);
            // An offline or unknown player ends the call with nothing sent back.
            if(targetPlayer == null) {
                return;
            }

            Gang gang = plugin.getGangStorage().getGang(targetPlayer);
            if(gang == null) {
                return;
            }

            // The gang was found by a lookup on the player, and isMember is checked once more
            // before any worth changes; failure sends PLAYER_NOT_IN_GANG.
            if(!gang.isMember(targetPlayer.getUniqueId())) {
                sender.sendMessage(plugin.getMessages().getMessage("PLAYER_NOT_IN_GANG").replace("%player%", targetPlayer.getName()));
                return;
            }

            // A non-numeric amount gets the usage line; a negative amount is passed through
            // unchanged.
            int amount;
            try {
                // parseInt accepts an optional sign and digits only. "50" gives 50, while "2.5" or
                // "3000000000", which is beyond int range, go to the catch.
                amount = Integer.parseInt(args[1]);
            } catch (NumberFormatException e) {
                sender.sendMessage("correct usage is /gangadmin addvalue (player) (amount)");
                return;
            }
            // Gang.addWorth receives the member's UUID along with the amount, and the sender gets
            // no confirmation message afterwards.
            gang.addWorth(targetPlayer.getUniqueId(), amount);
        }

        @Override
        public String name() {
            return "addvalue";
        }

        @Override
        public String info() {
            return "add value to a gang";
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
