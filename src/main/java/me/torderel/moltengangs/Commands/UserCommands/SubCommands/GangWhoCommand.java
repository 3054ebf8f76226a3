/*
 * Shows a gang's info sheet through "/gang who" or its alias "/gang info". With no argument the
 * player's own gang is shown; with one argument, the name is tried first as a cached player and
 * then as a gang, and console senders may use this form. sendInfoMessage walks the multi-line INFO
 * template. A line containing %members% is replaced by one MEMBERS_INFO_FORMAT line per member,
 * and every other line gets the gang name, leader and formatted worth filled in.
 */
package me.torderel.moltengangs.Commands.UserCommands.SubCommands;

import java.util.Objects;
import java.util.UUID;

import me.torderel.moltengangs.MoltenGangs;
import me.torderel.moltengangs.commons.command.SubCommand;
import me.torderel.moltengangs.commons.misc.Colour;
import me.torderel.moltengangs.object.Gang;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GangWhoCommand {
    private final MoltenGangs plugin;

    public GangWhoCommand(MoltenGangs plugin) {
        this.plugin = plugin;
    }

    public final SubCommand subCommand = new SubCommand() {
        @Override
        public void onCommand(CommandSender sender, String[] args) {
            if (args.length == 0) {
                if (!(sender instanceof Player)) {
                    sender.sendMessage("Only for player");
                    return;
                }
                Player player = (Player) sender;
                Gang gang = plugin.getGangStorage().getGang(player);

                if (gang == null) {
                    player.sendMessage(plugin.getMessages().getMessage("NOT_IN_GANG"));
                    return;
                }
                sendInfoMessage(player, gang);
                return;
            }
            // The argument is tried as a player name first, then as a gang name
            OfflinePlayer targetPlayer = Bukkit.getOfflinePlayerIfCached(args[0]);
            Gang gang;
            // Null means no player by this name is known, so the argument is then treated as a
            // gang name. A gang that shares its name with a known player can only be reached
            // through one of its members.
            if (targetPlayer == null) {
                gang = plugin.getGangStorage().getGang(args[0]);
                if (gang == null) {
                    sender.sendMessage(plugin.getMessages().getMessage("INVALID_GANG"));
                    return;
                }

            } else {
                gang = plugin.getGangStorage().getGang(targetPlayer);
                if (gang == null) {
                    sender.sendMessage(plugin.getMessages().getMessage("PLAYER_NOT_IN_GANG").replace("%player%", targetPlayer.getName()));
                    return;
                }
            }
            sendInfoMessage(sender, gang);
        }

        @Override
        public String name() {
            return "who";
        }

        @Override
        public String info() {
            return "Used for getting information about a gang";
        }

        @Override
        public String[] aliases() {
            return new String[]{"info"};
        }

        @Override
        public String permission() {
            return "moltengangs.gang.who";
        }
    };

    /**
     * Template lines are sent in order. A line holding %members% is never sent itself; the
     * per-member lines take its place and any other text on that line is dropped.
     */
    private void sendInfoMessage(CommandSender sender, Gang gang) {
        // Member lines use this format as fetched and, unlike the other template lines, are not
        // passed through Colour.colour here.
        String memberFormat = plugin.getMessages().getMessage("MEMBERS_INFO_FORMAT");
        for (String line : plugin.getMessages().getMultilineMessage("INFO")) {
            if (line.contains("%members%")) {
                for (UUID member : gang.getMembers().keySet()) {
                    // Each member's contribution is read by UUID and shown both in the gang's
                    // prefix format and as a share of total worth.
                    long contrib = gang.getMemberContribution(member);
                    // Example: a contribution of 250 out of a worth of 1000 gives 0.25 * 100,
                    // shown as "25.00". When worth is 0 the divisor becomes 1, so the percentage
                    // is contribution * 100. A member whose name the server doesn't know makes
                    // requireNonNull throw a NullPointerException.
                    sender.sendMessage(memberFormat.replace("%name%", Objects.requireNonNull(Bukkit.getOfflinePlayer(member).getName())).replace("%contribution%", gang.prefixFormatter(contrib)).replace("%contribution_percent%", String.format("%.2f", ((double) contrib / (gang.getWorth() == 0 ? 1 : gang.getWorth())) * 100)));
                }
                // Skips the normal substitution below, so the raw %members% line never reaches the
                // sender.
                continue;
            }
            // Plain lines get %gang%, %leader% and %worth% substituted, with worth run through the
            // same prefix formatter as the contributions.
            sender.sendMessage(Colour.colour(line.replace("%gang%", gang.getName()).replace("%leader%", gang.getLeaderName()).replace("%worth%", gang.prefixFormatter(gang.getWorth()))));
        }
    }
}
