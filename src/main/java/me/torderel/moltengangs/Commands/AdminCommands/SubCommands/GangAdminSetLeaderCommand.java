/*
 * Makes an online player the leader of the gang they belong to, as /gangadmin setleader. A wrong
 * argument count, or a player who is already leader, ends the call silently. An offline player
 * gets TARGET_IS_NULL, and a player in no gang gets PLAYER_NOT_IN_GANG. The leader change and the
 * SET_LEADER message happen only if isMember confirms the player.
 */
package me.torderel.moltengangs.Commands.AdminCommands.SubCommands;

import me.torderel.moltengangs.MoltenGangs;
import me.torderel.moltengangs.commons.command.SubCommand;
import me.torderel.moltengangs.object.Gang;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GangAdminSetLeaderCommand {
    private final MoltenGangs plugin;

    public GangAdminSetLeaderCommand(MoltenGangs plugin) {
        this.plugin = plugin;
    }
    public final SubCommand subCommand = new SubCommand() {
        @Override
        public void onCommand(CommandSender sender, String[] args) {
            // One argument, the player name, is expected; any other count returns without a usage
            // line.
            if(args.length != 1) {
                return;
            }

            Player playerToSetLeader = Bukkit.getPlayer(args[0]);
            if(playerToSetLeader == null) {
                sender.sendMessage(plugin.getMessages().getMessage("TARGET_IS_NULL"));
                return;
            }

            Gang gang = plugin.getGangStorage().getGang(playerToSetLeader);
            if(gang == null) {
                sender.sendMessage(plugin.getMessages().getMessage("PLAYER_NOT_IN_GANG").replace("%player%", playerToSetLeader.getName()));
                return;
            }

            // A player who is already leader causes no change and no message.
            if(playerToSetLeader.getUniqueId().equals(gang.getLeader())) {
                return;
            }

            if(gang.isMember(playerToSetLeader.getUniqueId())) {
                // setLeader takes the Player object, while the check above compares UUIDs against
                // getLeader.
                gang.setLeader(playerToSetLeader);
                sender.sendMessage(plugin.getMessages().getMessage("SET_LEADER").replace("%player%", playerToSetLeader.getName()).replace("%gang%", gang.getName()));
            }

        }

        @Override
        public String name() {
            return "setleader";
        }

        @Override
        public String info() {
            return "set a leader for a gang";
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
