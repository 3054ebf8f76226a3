/*
 * Lets a player quit their gang through the "leave" subcommand. The handler looks up the sender's
 * gang by UUID in the plugin's gang storage, and turns away console senders, players without a
 * gang and the gang's leader. Anyone else is removed from the gang and gets a confirmation. The
 * plugin given to the constructor supplies both storage and message lookups, and the handler is
 * exposed as the public subCommand field rather than by extending SubCommand.
 */
package me.torderel.moltengangs.Commands.UserCommands.SubCommands;

import java.util.UUID;

import me.torderel.moltengangs.MoltenGangs;
import me.torderel.moltengangs.commons.command.SubCommand;
import me.torderel.moltengangs.object.Gang;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GangLeaveCommand {
    private final MoltenGangs plugin;

    public GangLeaveCommand(MoltenGangs plugin) {
        this.plugin = plugin;
    }

    /**
     * Checks run in a fixed order, and each failure sends one message and stops: console sender,
     * then no gang, then leader.
     */
    public SubCommand subCommand = new SubCommand() {
        @Override
        public void onCommand(CommandSender sender, String[] args) {
            if (!(sender instanceof Player)) {
                sender.sendMessage("Only for players");
                return;
            }
            UUID uuid = ((Player) sender).getUniqueId();
            Gang gang = plugin.getGangStorage().getGang(uuid);
            if (gang == null) {
                sender.sendMessage(plugin.getMessages().getMessage("NOT_IN_GANG"));
                return;
            }
            // A leader is turned away so the gang is never left without one; leadership has to
            // pass to another member first.
            if (gang.isLeader(uuid)) {
                sender.sendMessage(plugin.getMessages().getMessage("SET_LEADER_ERROR"));
                return;
            }
            gang.removeMember(uuid);
            sender.sendMessage(plugin.getMessages().getMessage("LEFT_GANG"));
        }

        @Override
        public String name() {
            return "leave";
        }

        @Override
        public String info() {
            return "gang leave command";
        }

        @Override
        public String[] aliases() {
            return new String[0];
        }

        @Override
        public String permission() {
            return "moltengangs.gang.leave";
        }
    };
}
