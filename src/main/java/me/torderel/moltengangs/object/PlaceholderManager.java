/*
 * Exposes gang data to PlaceholderAPI under the gangs identifier. On every request, onRequest
 * ranks all gangs by worth and resolves the top-ten placeholders first. For a player in a gang it
 * then resolves their placement, bank balances, upgrade levels and multipliers, and finally a
 * fixed set of keys. It returns null for anything unmatched, which PlaceholderAPI treats as an
 * unknown placeholder.
 */
package me.torderel.moltengangs.object;

import java.util.List;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import me.torderel.moltengangs.MoltenGangs;

import org.bukkit.OfflinePlayer;
import org.jetbrains.annotations.NotNull;

public class PlaceholderManager extends PlaceholderExpansion {
    private final MoltenGangs plugin;

    public PlaceholderManager(MoltenGangs plugin) {
        this.plugin = plugin;
    }

    @NotNull
    @Override
    public String getIdentifier() {
        return "gangs";
    }

    @NotNull
    @Override
    public String getAuthor() {
        return "exampleauthor, exampledev";
    }

    @NotNull
    @Override
    public String getVersion() {
        return "1.0";
    }

    @Override
    public boolean persist() {
        // Keeps the expansion registered when PlaceholderAPI reloads its expansions.
        return true;
    }

    @Override
    public String onRequest(OfflinePlayer player, String params) {
        // Null without a player or for players outside any gang; the leaderboard placeholders
        // below still resolve.
        Gang gang = player == null ? null : this.plugin.getGangStorage().getGang(player);
        List<Gang> leaderboard = this.plugin.getGangStorage().getTopGangs();
        // Ranks run from 1 to 10. With two gangs, top_name_3 returns N/A and top_leader_3 returns
        // Steve.
        for(int i = 1; i < 11; i++) {
            if(params.equalsIgnoreCase("top_name_" + i)) {
                if(i > leaderboard.size()) return "N/A";
                return leaderboard.get(i - 1).getName();
            } else if(params.equalsIgnoreCase("top_worth_" + i)) {
                if(i > leaderboard.size()) return "N/A";
                Gang topGang = leaderboard.get(i - 1);
                return topGang.prefixFormatter(topGang.getWorth());
            } else if (params.equalsIgnoreCase("top_leader_" + i)) {
                if(i > leaderboard.size()) return "Steve";
                return leaderboard.get(i - 1).getLeaderName();
            }
        }
        if(gang == null) return "N/A";

        if(params.equalsIgnoreCase("top_placement")) {
            for(int i = 0; i < leaderboard.size(); i++) {
                // Matches by name ignoring case and reports a 1-based rank, so the richest gang
                // gets 1.
                if(leaderboard.get(i).getName().equalsIgnoreCase(gang.getName())) {
                    return String.valueOf(i + 1);
                }
            }
            return "N/A";
        }

        for(String curr : gang.getGangBank().keySet()) {
            // A currency named Gems also answers bank_gems, because the comparison ignores case.
            if(params.equalsIgnoreCase("bank_" + curr)) {
                return gang.prefixFormatter(gang.getGangBank().get(curr));
            }
        }

        // These checks run before the switch below, so an upgrade whose name equals a fixed key
        // such as worth answers that key instead.
        for(String upgrade : gang.getGangUpgrades().keySet()) {
            if(params.equalsIgnoreCase(upgrade)) {
                return String.valueOf(gang.getGangUpgrades().get(upgrade));
            } else if (params.equalsIgnoreCase(upgrade + "_multiplier")) {
                return String.valueOf(gang.getGangUpgradeMultiplier(this.plugin, upgrade));
            }
        }
        // Unlike the checks above, these keys match case-sensitively, so Name falls through to
        // null.
        return switch (params) {
            case "name" -> gang.getName();
            case "leader" -> gang.getLeaderName();
            // Gives the raw whole number; worth_formatted gives the shortened form.
            case "worth" -> String.valueOf(gang.getWorth());
            case "worth_formatted" -> gang.prefixFormatter(gang.getWorth());
            case "milestones_current_blocks" -> gang.prefixFormatter(gang.getMileStoneBlocks());
            case "milestones_level" -> String.valueOf(gang.getMilestoneLevel());

            default -> null;
        };
    }
}
