/*
 * Lets an invited player join a named gang with "/gang join (gang)". The handler checks in turn
 * that the sender is a player, that a gang name was given, that the player has no gang yet, that
 * the gang exists and that the player holds an invite. It then enforces a size cap before adding
 * the player. The cap adds the main config's base member limit to the per-upgrade increase from
 * the "guis" config. On success the invite is used up.
 */
package me.torderel.moltengangs.Commands.UserCommands.SubCommands;

import me.torderel.moltengangs.MoltenGangs;
import me.torderel.moltengangs.commons.command.SubCommand;
import me.torderel.moltengangs.commons.config.ConfigManager;
import me.torderel.moltengangs.object.Gang;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GangPlayerJoinCommand {
    private final MoltenGangs plugin;
    /**
     * Handle to the "guis" config file, fetched once when the command is built and read on every
     * join for the size-upgrade bonus.
     */
    private final ConfigManager.Config guisConfig;

    public GangPlayerJoinCommand(MoltenGangs plugin) {
        this.plugin = plugin;
        guisConfig = plugin.getConfigManager().getFile("guis");
    }

    public final SubCommand subCommand = new SubCommand() {
        @Override
        public void onCommand(CommandSender commandSender, String[] args) {
            if (!(commandSender instanceof Player)) {
                commandSender.sendMessage("This command is only for players");
                return;
            }
            Player player = (Player) commandSender;
            if (args.length == 0) {
                player.sendMessage("Correct usage /gang join (gang)");
                return;
            }

            if (plugin.getGangStorage().getGang(player) != null) {
                player.sendMessage(plugin.getMessages().getMessage("ALREADY_IN_GANG"));
                return;
            }
            Gang gang = plugin.getGangStorage().getGang(args[0]);
            if (gang == null) {
                player.sendMessage(plugin.getMessages().getMessage("GANG_NOT_EXIST"));
                return;
            }
            if (!gang.isInvited(player.getUniqueId())) {
                player.sendMessage(plugin.getMessages().getMessage("NOT_INVITED"));
                return;
            }

            // Base member limit plus the extra slots granted by each bought size upgrade
            int maxSize = plugin.getConfig().getInt("MAX_GANG_MEMBERS")+((gang.getGangUpgrades().getOrDefault("GangSizeUpgrade", 0))*guisConfig.getConfig().getInt("Menus.Main.Upgrades.GangSizeUpgrade.IncreaseGangSizeBy"));
            // The test uses >= because the joining player is not yet counted. With a cap of 11, a
            // gang of 11 is refused, and a gang of 10 goes up to exactly 11.
            if (gang.getMembers().size() >= maxSize) {
                // The invite is kept, so the player can join once there is room.
                player.sendMessage(plugin.getMessages().getMessage("GANG_IS_FULL"));
                return;
            }

            gang.addMember(player.getUniqueId());
            player.sendMessage(plugin.getMessages().getMessage("JOINED_GANG").replace("%gang%", gang.getName()));
            // The invite is removed only after a successful add, so a later join with the same
            // invite fails the isInvited check.
            gang.removeInvite(player.getUniqueId());

        }

        @Override
        public String name() {
            return "join";
        }

        @Override
        public String info() {
            return "join a gang";
        }

        @Override
        public String[] aliases() {
            return new String[0];
        }

        @Override
        public String permission() {
            return "moltengangs.gang.join";
        }
    };
}
