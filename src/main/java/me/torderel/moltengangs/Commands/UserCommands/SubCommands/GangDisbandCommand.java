/*
 * Disbands the sender's gang in two steps for the gang leader. The first use only arms a
 * per-player confirmation flag held in this instance's map. The next use by the same player
 * removes the gang from storage and clears the flag. Non-players, players without a gang and
 * members who are not the leader get an error and leave the flag untouched.
 */
package me.torderel.moltengangs.Commands.UserCommands.SubCommands;

import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

import me.torderel.moltengangs.MoltenGangs;
import me.torderel.moltengangs.commons.command.SubCommand;
import me.torderel.moltengangs.object.Gang;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GangDisbandCommand {
    private final MoltenGangs plugin;
    /**
     * The flag is keyed by player UUID, not by gang, and lasts as long as this holder instance.
     * Within this class it is set back to false only after a successful disband, so an armed
     * confirmation has no time limit.
     */
    private final HashMap<UUID, Boolean> sure = new HashMap<>();

    public GangDisbandCommand(MoltenGangs plugin) {
        this.plugin = plugin;
    }

    public SubCommand subCommand = new SubCommand() {
        @Override
        public void onCommand(CommandSender commandSender, String[] args) {
            if (!(commandSender instanceof Player)) {
                commandSender.sendMessage("Only for players");
            } else {
                Player player = (Player)commandSender;
                // The lookup uses the UUID overload of getGang, while the other sub-commands pass
                // the Player.
                Gang gang = plugin.getGangStorage().getGang(player.getUniqueId());
                if (gang == null) {
                    player.sendMessage(plugin.getMessages().getMessage("NOT_IN_GANG"));
                } else {
                    if (!gang.isLeader(player.getUniqueId())) {
                        player.sendMessage(plugin.getMessages().getMessage("NOT_LEADER_ERROR"));
                    } else {
                        // first use asks for confirmation, second use disbands
                        if (!sure.getOrDefault(player.getUniqueId(), false)) {
                            player.sendMessage(plugin.getMessages().getMessage("DISBAND_CONFIRMATION"));
                            // The flag is armed only after the leader check, so a non-leader can
                            // never arm it.
                            sure.put(player.getUniqueId(), true);
                        } else {
                            // Only the gang's removal from storage is done here; any effect on
                            // members comes from removeGang.
                            plugin.getGangStorage().removeGang(gang);
                            player.sendMessage(Objects.requireNonNull(plugin.getMessages().getMessage("DISBAND_GANG")));
                            // The flag is reset so that a later disband, for example of a newly
                            // created gang, asks for confirmation again.
                            sure.put(player.getUniqueId(), false);
                        }
                    }
                }
            }

        }

        @Override
        public String name() {
            return "disband";
        }

        @Override
        public String info() {
            return "gang disband command";
        }

        @Override
        public String[] aliases() {
            return new String[0];
        }

        @Override
        public String permission() {
            return "moltengangs.gang.disband";
        }
    };
}
