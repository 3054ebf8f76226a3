/*
 * Hands gang leadership to another member with "/gang setleader (player)" or its alias "setowner".
 * Only the current leader may run it, matched by UUID against getLeader. The target is looked up
 * among online players only, so leadership cannot pass to someone offline. Naming oneself is
 * refused, and the target must be a member. setLeader then receives the Player object, and the
 * sender gets a confirmation.
 */
package me.torderel.moltengangs.Commands.UserCommands.SubCommands;

import me.torderel.moltengangs.MoltenGangs;
import me.torderel.moltengangs.commons.command.SubCommand;
import me.torderel.moltengangs.object.Gang;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GangSetLeaderCommand extends SubCommand {
    private final MoltenGangs plugin;

    public GangSetLeaderCommand(MoltenGangs plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onCommand(CommandSender commandSender, String[] args) {
        if (!(commandSender instanceof Player)) {
            commandSender.sendMessage("Only for player");
            return;
        }
        Player player = (Player) commandSender;
        Gang gang = plugin.getGangStorage().getGang(player.getUniqueId());
        if (gang == null) {
            player.sendMessage(plugin.getMessages().getMessage("NOT_IN_GANG"));
            return;
        }

        if (args.length == 0) {
            player.sendMessage("Correct usage /gang setleader (player)");
            return;
        }
        // Only the leader gets past this check; other members are refused whatever permissions
        // they hold, because no Gang.Permission is consulted.
        if (!gang.getLeader().equals(player.getUniqueId())) {
            player.sendMessage(plugin.getMessages().getMessage("NOT_LEADER_ERROR"));
            return;
        }
        // getPlayer finds only online players by name, unlike the cached offline lookup in the
        // promote and kick commands.
        Player target = plugin.getServer().getPlayer(args[0]);
        if (target == null) {
            player.sendMessage(plugin.getMessages().getMessage("TARGET_IS_NULL"));
            return;
        }
        // The sender is already known to be the leader, so this check catches them naming
        // themselves.
        if (gang.isLeader(target.getUniqueId())) {
            player.sendMessage(plugin.getMessages().getMessage("CANT_PROMOTE_YOURSELF"));
            return;
        }

        if (!gang.isMember(target.getUniqueId())) {
            player.sendMessage(plugin.getMessages().getMessage("PLAYER_NOT_IN_GANG"));
            return;
        }
        gang.setLeader(target);
        player.sendMessage(plugin.getMessages().getMessage("SET_LEADER").replace("%player%", target.getName()).replace("%gang%", gang.getName()));

    }

    @Override
    public String name() {
        return "setleader";
    }

    @Override
    public String info() {
        return "Command to give leadership of your gang";
    }

    @Override
    public String[] aliases() {
        return new String[]{"setowner"};
    }

    @Override
    public String permission() {
        return "moltengangs.gang.setleader";
    }
}
