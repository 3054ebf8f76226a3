/*
 * Keeps the list of all gangs and finds a gang by exact name or by member UUID. Each lookup scans
 * the whole list and returns null when nothing matches. It also clears weekly worth and
 * contributions, ranks gangs by worth, and adds upgrade keys from the guis config that gangs do
 * not yet have.
 */
package me.torderel.moltengangs.object;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import me.torderel.moltengangs.MoltenGangs;

import org.bukkit.OfflinePlayer;

public class GangStorage {
    private final List<Gang> gangs = new ArrayList<>();

    public List<Gang> getGangs() {
        return this.gangs;
    }

    public void addGang(Gang gang) {
        this.gangs.add(gang);
    }

    public void removeGang(Gang gang) {
        this.gangs.remove(gang);
    }

    public Gang getGang(String name) {
        // Case-sensitive match, unlike top_placement in PlaceholderManager, which ignores case.
        return this.gangs.stream().filter(gang -> gang.getName().equals(name)).findAny().orElse(null);
    }

    public Gang getGang(UUID uuid) {
        // UUID string forms are lowercase, so ignoring case matches the same members as
        // Gang.isMember.
        return this.gangs.stream().filter(gang -> gang.getMembers().keySet().stream().anyMatch(member -> member.toString().equalsIgnoreCase(uuid.toString()))).findAny().orElse(null);
    }

    public Gang getGang(OfflinePlayer player) {
        return this.getGang(player.getUniqueId());
    }

    public void resetWeekly() {
        this.getGangs().forEach(gang -> {
            gang.resetWorth();
            gang.resetContributions();
        });
    }

    public List<Gang> getTopGangs() {
        // Returns a new sorted list, highest worth first, and leaves the stored list in its order.
        // Gangs with equal worth keep their insertion order because the sort is stable.
        return this.gangs.stream().sorted(Comparator.comparingLong(Gang::getWorth).reversed()).collect(Collectors.toList());
    }
    public void setupGangUpgrades(MoltenGangs plugin) {
        for (Gang gang : plugin.getGangStorage().getGangs()) {
            for(String upgrade : plugin.getConfigManager().getFile("guis").getConfig().getConfigurationSection("Menus.Main.Upgrades").getKeys(false)) {
                // putIfAbsent keeps existing levels and adds keys that are new to the config at 0.
                // Keys removed from the config stay in the map.
                gang.getGangUpgrades().putIfAbsent(upgrade, 0);
            }
        }
    }
}
