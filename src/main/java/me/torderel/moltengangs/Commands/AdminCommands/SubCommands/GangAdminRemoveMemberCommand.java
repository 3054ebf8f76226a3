/*
 * Removes a player from their gang as /gangadmin removemember. The lookup goes through
 * OfflinePlayer rather than an online Player. A missing gang or an unknown name gets
 * TARGET_IS_NULL. The gang leader is refused with SET_LEADER_ERROR. On success the member's UUID
 * is dropped and the sender is told both the player and gang names.
 */
package me.torderel.moltengangs.Commands.AdminCommands.SubCommands;

import me.torderel.moltengangs.MoltenGangs;
import me.torderel.moltengangs.commons.command.SubCommand;
import me.torderel.moltengangs.object.Gang;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class GangAdminRemoveMemberCommand {

    private final MoltenGangs plugin;
    public GangAdminRemoveMemberCommand(MoltenGangs plugin) {
        this.plugin = plugin;
    }

    public final SubCommand subCommand = new SubCommand() {
        @Override
        public void onCommand(CommandSender sender, String[] args) {
            // Exactly one argument is taken: the player name.
            if(args.length != 1) {
                sender.sendMessage("correct usage /gangadmin removememeber (player)");
                return;
            }

            // getOfflinePlayer always returns an object, keeping the name given; an unknown name is
            // in no gang, so the check below catches it.
            OfflinePlayer playerToRemove = Bukkit.getOfflinePlayer(args[0]);
            // getGang is given an OfflinePlayer here, where the other admin commands pass an
            // online Player.
            Gang gang = plugin.getGangStorage().getGang(playerToRemove);

            // getName is checked as well because the success message below puts it into %player%.
            if(gang == null || playerToRemove.getName() == null) {
                sender.sendMessage(plugin.getMessages().getMessage("TARGET_IS_NULL"));
                return;
            }

            // The leader is refused; another member must first be made leader, for example with
            // setleader, before this player can be removed.
            if(playerToRemove.getUniqueId().equals(gang.getLeader())) {
                sender.sendMessage(plugin.getMessages().getMessage("SET_LEADER_ERROR"));
                return;
            }
            // Removal is by UUID, the same key addmember stored the player under.
            gang.removeMember(playerToRemove.getUniqueId());
            sender.sendMessage(plugin.getMessages().getMessage("REMOVED_PLAYER_FROM_GANG").replace("%player%", playerToRemove.getName()).replace("%gang%", gang.getName()));

        }

        @Override
        public String name() {
            return "removemember";
        }

        @Override
        public String info() {
            return "remove a member from a gang";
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
