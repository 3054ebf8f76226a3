/*
 * Toggles the sending player's gang chat mode, which is stored on their Gang by UUID, then reports
 * the new state. Non-players and players without a gang get an error message instead.
 */
package me.torderel.moltengangs.Commands.UserCommands.SubCommands;

import me.torderel.moltengangs.MoltenGangs;
import me.torderel.moltengangs.commons.command.SubCommand;
import me.torderel.moltengangs.object.Gang;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GangChatCommand extends SubCommand {
    private final MoltenGangs plugin;

    public GangChatCommand(MoltenGangs plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onCommand(CommandSender commandSender, String[] args) {
        if (!(commandSender instanceof Player)) {
            commandSender.sendMessage("Only for players");
        } else {
            Player player = (Player)commandSender;
            Gang gang = plugin.getGangStorage().getGang(player);
            if (gang == null) {
                player.sendMessage(plugin.getMessages().getMessage("NOT_IN_GANG"));
            } else {
                // A plain flip: whatever the current state, the opposite is set.
                if (gang.inGangChat(player.getUniqueId()))
                    gang.leaveGangChat(player.getUniqueId());
                else
                    gang.enterGangChat(player.getUniqueId());

                // The state is read again after the toggle, so the message reflects what the Gang
                // now reports. For example, a player who was in chat sees DISABLED_GANG_CHAT.
                player.sendMessage(plugin.getMessages().getMessage(gang.inGangChat(player.getUniqueId()) ? "ENABLED_GANG_CHAT" : "DISABLED_GANG_CHAT"));
            }
        }
    }

    @Override
    public String name() {
        return "chat";
    }

    @Override
    public String info() {
        return "gang chat command";
    }

    @Override
    public String[] aliases() {
        return new String[0];
    }

    @Override
    public String permission() {
        return "moltengangs.gang.chat";
    }
}
