/*
 * Adds an online player to a gang chosen by name, as the /gangadmin addmember subcommand. The
 * checks run in a fixed order: exactly two arguments, player online, player in no gang yet, gang
 * found by name, then room under the MAX_GANG_MEMBERS config value. The first check that fails
 * ends the call.
 */
package me.torderel.moltengangs.Commands.AdminCommands.SubCommands;

import me.torderel.moltengangs.MoltenGangs;
import me.torderel.moltengangs.commons.command.SubCommand;
import me.torderel.moltengangs.object.Gang;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GangAdminAddMemberCommand {
    private final MoltenGangs plugin;

    public GangAdminAddMemberCommand(MoltenGangs plugin) {
        this.plugin = plugin;
    }

    public final SubCommand subCommand = new SubCommand() {
        @Override
        public void onCommand(CommandSender sender, String[] args) {
            // args[0] is taken as the player name and args[1] as the gang name, so the subcommand
            // word itself is not part of args.
            if(args.length != 2) {
                sender.sendMessage("correct usage /gangadmin addmember (player) (gang)");
                return;
            }

            // Bukkit.getPlayer finds only online players, so an offline name gets TARGET_IS_NULL.
            Player playerToAdd = Bukkit.getPlayer(args[0]);
            if(playerToAdd == null) {
                sender.sendMessage(plugin.getMessages().getMessage("TARGET_IS_NULL"));
                return;
            }

            // A player already in any gang is refused, so nobody ends up in two gangs through this
            // command.
            if(plugin.getGangStorage().getGang(playerToAdd) != null) {
                sender.sendMessage(plugin.getMessages().getMessage("PLAYER_ALREADY_IN_GANG").replace("%player%", playerToAdd.getName()));
                return;
            }


            Gang targetGang = plugin.getGangStorage().getGang(args[1]);
            // An unknown gang name ends the command with no message to the sender.
            if(targetGang == null) {
                return;
            }

            // Current size is compared with the config value. With MAX_GANG_MEMBERS at 5, a gang
            // of 5 is refused and a gang of 4 accepts. A missing key reads as 0 through getInt,
            // which refuses every add.
            if(targetGang.getMembers().size() >= plugin.getConfig().getInt("MAX_GANG_MEMBERS")) {
                sender.sendMessage(plugin.getMessages().getMessage("GANG_IS_FULL"));
                return;
            }

            // The member is stored by UUID, the same key that getMembers and removeMember use
            // elsewhere.
            targetGang.addMember(playerToAdd.getUniqueId());
            sender.sendMessage(plugin.getMessages().getMessage("ADDED_PLAYER_TO_GANG").replace("%player%", playerToAdd.getName()).replace("%gang%", targetGang.getName()));

        }

        @Override
        public String name() {
            return "addmember";
        }

        @Override
        public String info() {
            return "add a member to a certain gang";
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
