/*
 * Creates a gang for a player who is not already in one. The name in the first argument is checked
 * in order against the configured length limit, the blacklisted words and the names of existing
 * gangs. The new Gang is then added to storage, looked up again through the player, and has its
 * bank set up.
 */
package me.torderel.moltengangs.Commands.UserCommands.SubCommands;

import me.torderel.moltengangs.MoltenGangs;
import me.torderel.moltengangs.commons.command.SubCommand;
import me.torderel.moltengangs.object.Gang;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GangCreateCommand {
    private final MoltenGangs plugin;

    public GangCreateCommand(MoltenGangs plugin) {
        this.plugin = plugin;
    }

    public SubCommand subCommand = new SubCommand() {
        @Override
        public void onCommand(CommandSender commandSender, String[] args) {
            if (!(commandSender instanceof Player)) {
                commandSender.sendMessage("This command is only for players");
            } else {
                Player player = (Player)commandSender;
                // Only args[0] is used as the name, so extra words after it are ignored and a name
                // cannot contain spaces.
                if (args.length == 0) {
                    player.sendMessage("Correct usage /gang create (name)");
                } else {
                    // Membership is checked before the name, so a player already in a gang never
                    // sees a name error.
                    if (plugin.getGangStorage().getGang(player) != null) {
                        player.sendMessage(plugin.getMessages().getMessage("ALREADY_IN_GANG"));
                        return;
                    }

                    String gangName = args[0];
                    // Bukkit's getInt returns 0 for a missing key, which makes any non-empty name
                    // too long. With a value of 16, "Wolves" (length 6) passes.
                    int maxGangName = plugin.getConfig().getInt("MAX_GANG_NAME_LENGTH");
                    if (gangName.length() > maxGangName) {
                        player.sendMessage(plugin.getMessages().getMessage("NAME_TOO_LONG").replace("%max%", String.valueOf(maxGangName)));
                    } else if (plugin.getConfig().getStringList("BLACKLISTED_WORDS").stream().anyMatch(word -> gangName.toLowerCase().contains(word.toLowerCase()))) {
                        player.sendMessage(plugin.getMessages().getMessage("CONTAIN_BLACKLIST"));
                    } else {
                        // A linear scan over every gang, comparing names without case, so "Wolves"
                        // is rejected if "wolves" exists.
                        for (Gang gang : plugin.getGangStorage().getGangs() ) {
                            if (gang.getName().equalsIgnoreCase(gangName)) {
                                player.sendMessage(plugin.getMessages().getMessage("NAME_ALREADY_USED"));
                                return;
                            }
                        }

                        // The gang is added first and then fetched back by player, so
                        // setupGangBank runs on whatever gang storage now maps this player to.
                        plugin.getGangStorage().addGang(new Gang(plugin, gangName, player));
                        player.sendMessage(plugin.getMessages().getMessage("CREATED_GANG"));
                        Gang gang = plugin.getGangStorage().getGang(player);
                        gang.setupGangBank(plugin);
                    }
                }
            }
        }

        @Override
        public String name() {
            return "create";
        }

        @Override
        public String info() {
            return "gang create command";
        }

        @Override
        public String[] aliases() {
            return new String[0];
        }

        @Override
        public String permission() {
            return "moltengangs.gang.create";
        }
    };
}
