/*
 * Disbands the whole gang of a named online player as /gangadmin disband, handing the gang to the
 * storage's removeGang. It takes exactly one argument. An offline player, or one in no gang, ends
 * the call without a message. The confirmation names the player rather than the gang.
 */
package me.torderel.moltengangs.Commands.AdminCommands.SubCommands;

import me.torderel.moltengangs.MoltenGangs;
import me.torderel.moltengangs.commons.command.SubCommand;
import me.torderel.moltengangs.object.Gang;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GangAdminDisbandCommand {

    private final MoltenGangs plugin;

    public GangAdminDisbandCommand(MoltenGangs plugin) {
        this.plugin = plugin;
    }

    public final SubCommand subCommand = new SubCommand() {
        @Override
        public void onCommand(CommandSender sender, String[] args) {
            // The admin names a member, not a gang; the gang is found through that player.
            if(args.length != 1) {
                sender.sendMessage("correct usage is /gangadmin disband (player)");
                return;
            }

            Player targetPlayer = Bukkit.getPlayer(args[0]);
            if(targetPlayer == null) {
                return;
            }

            Gang gang = plugin.getGangStorage().getGang(targetPlayer);
            if(gang == null) {
                return;
            }

            // Membership is read directly from the members map, which is keyed by UUID. The gang
            // is removed only when the player's UUID is a key; otherwise nothing is sent.
            if(gang.getMembers().containsKey(targetPlayer.getUniqueId())) {
                // The whole gang object is passed to removeGang, not just this player's entry.
                plugin.getGangStorage().removeGang(gang);
                sender.sendMessage(plugin.getMessages().getMessage("ADMIN_DISBAND_GANG").replace("%player%", targetPlayer.getName()));
            }

        }

        @Override
        public String name() {
            return "disband";
        }

        @Override
        public String info() {
            return "disband a gang";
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
