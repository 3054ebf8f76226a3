/*
 * Lowers the rank of another member of the sender's gang by one step. In order, it checks that the
 * sender is a player in a gang with the DEMOTE permission, that a name was given, and that the
 * target is known, is not the sender and is a member. It also checks that the target ranks below
 * the sender and is not already MEMBER. GangMember.demote then changes the target's role in place.
 */
package me.torderel.moltengangs.Commands.UserCommands.SubCommands;

import me.torderel.moltengangs.MoltenGangs;
import me.torderel.moltengangs.commons.command.SubCommand;
import me.torderel.moltengangs.object.Gang;
import me.torderel.moltengangs.object.GangMember;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GangDemoteCommand extends SubCommand {
    private final MoltenGangs plugin;

    public GangDemoteCommand(MoltenGangs plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onCommand(CommandSender commandSender, String[] args) {
        if (!(commandSender instanceof Player)) {
            commandSender.sendMessage("Only for players");
            return;
        }

        Player player = (Player)commandSender;
        Gang gang = plugin.getGangStorage().getGang(player);
        if (gang == null) {
            player.sendMessage(plugin.getMessages().getMessage("NOT_IN_GANG"));
            return;
        } else {
            // The permission is checked before the argument count, so a sender without DEMOTE gets
            // NO_PERMISSION even when no name was given.
            if (!gang.hasPermission(player.getUniqueId(), Gang.Permission.DEMOTE)) {
                player.sendMessage(plugin.getMessages().getMessage("NO_PERMISSION"));
                return;
            }

            if (args.length == 0) {
                player.sendMessage("Correct usage /gang demote (player)");
                return;
            }

            OfflinePlayer target = plugin.getServer().getOfflinePlayerIfCached(args[0]);
            // Null means the player was never seen.
            if (target == null) {
                player.sendMessage(plugin.getMessages().getMessage("TARGET_IS_NULL"));
                return;
            } else if (player.getUniqueId().equals(target.getUniqueId())) {
                player.sendMessage(plugin.getMessages().getMessage("CANT_DEMOTE_SELF"));
                return;
            } else if (!gang.getMembers().containsKey(target.getUniqueId())) {
                player.sendMessage(plugin.getMessages().getMessage("PLAYER_NOT_IN_GANG").replace("%player%", target.getName()));
                return;
            }

            // Only a member ranked below the sender can be demoted.
            if (gang.getMembers().get(target.getUniqueId()).getRole().ordinal() >= gang.getMembers().get(player.getUniqueId()).getRole().ordinal()) {
                player.sendMessage(plugin.getMessages().getMessage("NO_PERMISSION"));
                return;
            }

            // The rank check still lets a MEMBER target through whenever the sender ranks higher,
            // so this separate check keeps roles from going below MEMBER.
            if (gang.getMembers().get(target.getUniqueId()).getRole() == GangMember.Role.MEMBER) {
                player.sendMessage(plugin.getMessages().getMessage("PLAYER_ALREADY_LOWEST_RANK"));
                return;
            }

            // The GangMember in the map is changed in place, so there is nothing to write back.
            gang.getMembers().get(target.getUniqueId()).demote();
            // The role is read again after demote, so %role% shows the new role, not the old one.
            player.sendMessage(plugin.getMessages().getMessage("DEMOTE_PLAYER").replace("%player%", target.getName()).replace("%role%", gang.getMembers().get(target.getUniqueId()).getRole().format()));
        }
    }

    @Override
    public String name() {
        return "demote";
    }

    @Override
    public String info() {
        return "Demote a player in your gang";
    }

    @Override
    public String[] aliases() {
        return new String[0];
    }

    @Override
    public String permission() {
        return "moltengangs.gang.demote";
    }
}
