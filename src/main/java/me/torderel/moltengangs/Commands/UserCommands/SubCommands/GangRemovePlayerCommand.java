/*
 * Kicks a member from the sender's gang with "/gang kick (player)". The argument count is checked
 * before the sender type, and a console sender is dropped without a reply. The sender must be in a
 * gang and hold its KICK permission. The target is found by name among the server's cached offline
 * players, so absent members can be kicked. The target must be a member and not the leader; they
 * are then removed, and the sender is told the player and gang names.
 */
package me.torderel.moltengangs.Commands.UserCommands.SubCommands;

import me.torderel.moltengangs.MoltenGangs;
import me.torderel.moltengangs.commons.command.SubCommand;
import me.torderel.moltengangs.object.Gang;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GangRemovePlayerCommand {
    private final MoltenGangs plugin;

    public GangRemovePlayerCommand(MoltenGangs plugin) {
        this.plugin = plugin;
    }

    public final SubCommand subCommand = new SubCommand() {
        @Override
        public void onCommand(CommandSender sender, String[] args) {
            if (args.length == 0) {
                sender.sendMessage("Correct usage /gang kick (player)");
                return;
            }
            if (!(sender instanceof Player)) {
                return;
            }

            Player player = (Player) sender;
            Gang gang = plugin.getGangStorage().getGang(player.getUniqueId());
            if (gang == null) {
                player.sendMessage(plugin.getMessages().getMessage("PLAYER_NOT_IN_GANG"));
                return;
            }
            // The permission check comes before the target lookup, so a sender without KICK gets
            // the same reply whether or not the named player exists.
            if (!gang.hasPermission(player.getUniqueId(), Gang.Permission.KICK)) {
                player.sendMessage(plugin.getMessages().getMessage("NO_PERMISSION"));
                return;
            }

            // Null means the server has no record of a player by this name.
            OfflinePlayer targetPlayer = Bukkit.getOfflinePlayerIfCached(args[0]);
            if (targetPlayer == null) {
                player.sendMessage(plugin.getMessages().getMessage("PLAYER_NOT_FOUND"));
                return;
            }

            if (!gang.isMember(targetPlayer.getUniqueId())) {
                // The PLAYER_NOT_IN_GANG key is reused here with %player% filled in; it is the
                // same key the sender gets above when they have no gang.
                player.sendMessage(plugin.getMessages().getMessage("PLAYER_NOT_IN_GANG").replace("%player%", targetPlayer.getName()));
                return;
            }

            // The leader cannot be kicked, by others or themselves, as a gang needs its leader.
            if (gang.isLeader(targetPlayer.getUniqueId())) {
                player.sendMessage(plugin.getMessages().getMessage("SET_LEADER_ERROR"));
                return;
            }
            gang.removeMember(targetPlayer.getUniqueId());
            // Only the sender is messaged; the removed player gets no notice from this handler.
            player.sendMessage(plugin.getMessages().getMessage("REMOVED_PLAYER_FROM_GANG").replace("%player%", targetPlayer.getName()).replace("%gang%", gang.getName()));
        }

        @Override
        public String name() {
            return "kick";
        }

        @Override
        public String info() {
            return "kick a player from the gang";
        }

        @Override
        public String[] aliases() {
            return new String[0];
        }

        @Override
        public String permission() {
            return "moltengangs.gang.kick";
        }
    };
}
