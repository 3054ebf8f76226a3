/*
 * Promotes a fellow gang member by one rank with "/gang promote (player)". The sender must be a
 * player in a gang. The target is resolved by name from the server's cached offline players, so
 * the target need not be online. The target must belong to the sender's gang, the sender needs the
 * gang's PROMOTE permission, and a leader cannot be promoted. After promoteMember changes the
 * role, the confirmation reads the role back from the member map.
 */
package me.torderel.moltengangs.Commands.UserCommands.SubCommands;

import me.torderel.moltengangs.MoltenGangs;
import me.torderel.moltengangs.commons.command.SubCommand;
import me.torderel.moltengangs.object.Gang;
import me.torderel.moltengangs.object.GangMember;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GangPromoteCommand extends SubCommand {
    private final MoltenGangs plugin;

    public GangPromoteCommand(MoltenGangs plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onCommand(CommandSender commandSender, String[] args) {
        if (!(commandSender instanceof Player)) {
            commandSender.sendMessage("Only for players");
            return;
        }
        Player player = (Player) commandSender;
        Gang gang = plugin.getGangStorage().getGang(player);
        if (gang == null) {
            player.sendMessage(plugin.getMessages().getMessage("PLAYER_NOT_IN_GANG"));
            return;
        }

        if (args.length == 0) {
            player.sendMessage("Please specify a player to promote");
            return;
        }

        // Null marks a player the server has never seen.
        OfflinePlayer targetPlayer = plugin.getServer().getOfflinePlayerIfCached(args[0]);
        if (targetPlayer == null) {
            player.sendMessage(plugin.getMessages().getMessage("TARGET_IS_NULL"));
            return;
        }

        // The target is checked against the member map's keys, which is what lets the later get
        // calls on that map return a member.
        if (!gang.getMembers().containsKey(targetPlayer.getUniqueId())) {
            player.sendMessage(plugin.getMessages().getMessage("PLAYER_NOT_IN_GANG"));
            return;
        }
        if (!gang.hasPermission(player.getUniqueId(), Gang.Permission.PROMOTE)) {
            player.sendMessage(plugin.getMessages().getMessage("NO_PERMISSION"));
            return;
        }

        // A target already at LEADER is refused, since no rank sits above it.
        if (gang.getMembers().get(targetPlayer.getUniqueId()).getRole() == GangMember.Role.LEADER) {
            player.sendMessage(plugin.getMessages().getMessage("CANT_PROMOTE_TO_LEADER"));
            return;
        }

        gang.promoteMember(targetPlayer.getUniqueId());
        // The role is read after promoteMember, so %role% shows the rank just reached, rendered by
        // the role's format method.
        player.sendMessage(plugin.getMessages().getMessage("PROMOTED_PLAYER").replace("%player%", targetPlayer.getName()).replace("%role%", gang.getMembers().get(targetPlayer.getUniqueId()).getRole().format()));

    }

    @Override
    public String name() {
        return "promote";
    }

    @Override
    public String info() {
        return "promote a player to next rank in your gang";
    }

    @Override
    public String[] aliases() {
        return new String[0];
    }

    @Override
    public String permission() {
        return "moltengangs.gang.promote";
    }
}
