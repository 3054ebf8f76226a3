/*
 * Lets a gang member with the INVITE permission invite an online player who is not in a gang. In
 * order, it checks the arguments, the sender's gang, that the target is online, the target's gang,
 * the sender's permission, the member limit and any existing invite. It then records the invite on
 * the Gang by UUID and messages both players. The member limit combines plugin config with a
 * per-level step read from the guis config file.
 */
package me.torderel.moltengangs.Commands.UserCommands.SubCommands;

import me.torderel.moltengangs.MoltenGangs;
import me.torderel.moltengangs.commons.command.SubCommand;
import me.torderel.moltengangs.commons.config.ConfigManager;
import me.torderel.moltengangs.object.Gang;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GangInvitePlayerCommand {
    private final MoltenGangs plugin;
    /**
     * The guis file handle is fetched once at construction. The step value is read from it on each
     * invite.
     */
    private final ConfigManager.Config guisConfig;

    public GangInvitePlayerCommand(MoltenGangs plugin) {
        this.plugin = plugin;
        guisConfig = plugin.getConfigManager().getFile("guis");
    }

    public SubCommand subCommand = new SubCommand() {
        @Override
        public void onCommand(CommandSender commandSender, String[] args) {

            if (!(commandSender instanceof Player)) {
                commandSender.sendMessage("This command is only for players");
                return;
            }

            Player player = (Player)commandSender;
            if (args.length == 0) {
                player.sendMessage("Correct usage /gang invite (player)");
                return;
            }

            Gang gang = plugin.getGangStorage().getGang(player);
            if (gang == null) {
                player.sendMessage(plugin.getMessages().getMessage("NOT_IN_GANG"));
                return;
            }

            // Bukkit.getPlayer only finds online players, so an offline name leads to
            // TARGET_IS_NULL.
            Player targetPlayer = Bukkit.getPlayer(args[0]);
            if (targetPlayer == null) {
                player.sendMessage(plugin.getMessages().getMessage("TARGET_IS_NULL"));
                return;
            } else {
                // The target's own gang is checked before the sender's permission, so a sender
                // without INVITE may still see PLAYER_ALREADY_IN_GANG.
                if (plugin.getGangStorage().getGang(targetPlayer) != null) {
                    player.sendMessage(plugin.getMessages().getMessage("PLAYER_ALREADY_IN_GANG").replace("%player%", targetPlayer.getName()));
                    return;
                }
                if (!gang.hasPermission(player.getUniqueId(), Gang.Permission.INVITE)) {
                    player.sendMessage(plugin.getMessages().getMessage("NO_PERMISSION"));
                    return;
                }
            }

            // The member limit is the base limit plus the upgrade level times the step. For
            // example, with MAX_GANG_MEMBERS 10, level 2 and a step of 5, the limit is 10 + 2 × 5
            // = 20.
            int maxSize = gang.getGangUpgrades().getOrDefault("GangSizeUpgrade", 0) * guisConfig.getConfig().getInt("Menus.Main.Upgrades.GangSizeUpgrade.IncreaseGangSizeBy") + plugin.getConfig().getInt("MAX_GANG_MEMBERS");
            // A gang without the upgrade gets level 0 from getOrDefault, so the base limit
            // applies. At the limit, for example 20 members with a limit of 20, the command
            // returns without sending any message.
            if (gang.getMembers().size() >= maxSize) return;

            // This prevents a second invite to the same target, which gets a message of its own.
            if (gang.isInvited(targetPlayer.getUniqueId())) {
                player.sendMessage(plugin.getMessages().getMessage("PLAYER_ALREADY_INVITED"));
                return;
            }

            // The invite is stored on the Gang by the target's UUID, and the sender is told before
            // the target is.
            gang.invitePlayer(targetPlayer.getUniqueId());
            player.sendMessage(plugin.getMessages().getMessage("SENT_INVITE").replace("%player%", targetPlayer.getName()));
            targetPlayer.sendMessage(plugin.getMessages().getMessage("INVITED_TO_GANG").replace("%gang%", gang.getName()));
        }

        @Override
        public String name() {
            return "invite";
        }

        @Override
        public String info() {
            return "gang invite command";
        }

        @Override
        public String[] aliases() {
            return new String[0];
        }

        @Override
        public String permission() {
            return "moltengangs.gang.invite";
        }
    };
}
