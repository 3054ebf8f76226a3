/*
 * Opens the gang permission inventory for a player who belongs to a gang, through "permgui" or its
 * aliases "perm" and "perms". This class extends SubCommand directly, so the instance itself is
 * the handler. No gang permission is checked here, so any member reaches the inventory.
 */
package me.torderel.moltengangs.Commands.UserCommands.SubCommands;

import me.torderel.moltengangs.MoltenGangs;
import me.torderel.moltengangs.commons.command.SubCommand;
import me.torderel.moltengangs.object.Gang;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GangPermsCommand extends SubCommand {
    private final MoltenGangs plugin;

    public GangPermsCommand(MoltenGangs plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onCommand(CommandSender commandSender, String[] args) {
        if (!(commandSender instanceof Player)) {
            commandSender.sendMessage("Only for players");
            return;
        }
        Player player = (Player) commandSender;
        // The gang is looked up with the Player object, not the UUID overload that the leave and
        // kick commands use.
        Gang gang = plugin.getGangStorage().getGang(player);
        if (gang == null) {
            player.sendMessage(plugin.getMessages().getMessage("NOT_IN_GANG"));
            return;
        }

        // The gang found above only serves to reject non-members and is not passed on; the
        // permission GUI builds the inventory from the player alone.
        player.openInventory(plugin.getPermissionGui().buildGui(player));
    }

    @Override
    public String name() {
        return "permgui";
    }

    @Override
    public String info() {
        return "Opens the permission gui for your gang";
    }

    @Override
    public String[] aliases() {
        return new String[]{"perm", "perms"};
    }

    @Override
    public String permission() {
        return "moltengangs.gang.perms";
    }
}
