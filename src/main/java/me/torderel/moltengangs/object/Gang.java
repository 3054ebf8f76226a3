/*
 * Holds one gang's state in memory: its members and their roles, the leader, pending invites,
 * gang-chat toggles, per-currency bank balances, upgrade levels, milestone progress and a worth
 * total built from member contributions. The constructor makes the creating player the only
 * member, with the LEADER role, then fills in default permissions and sets an upgrade level of 0
 * for each key under Menus.Main.Upgrades in the guis config. Permission checks compare the level
 * stored for a permission with the ordinal of the member's GangMember.Role. Most member lookups
 * use members.get, so methods that take a player UUID expect that player to already be a member.
 */
package me.torderel.moltengangs.object;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.torderel.moltengangs.MoltenGangs;
import me.torderel.moltengangs.commons.config.ConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Gang {
    private final List<UUID> gangChat = new ArrayList<>();
    /**
     * Marked transient, so any serialization that honours the modifier skips it and would leave it
     * null on a rebuilt gang. getGangUpgradeMultiplier reads the guis file again on each call
     * instead of using this field.
     */
    private final transient ConfigManager.Config guisConfig;
    private long milestoneBlocks;
    private long worth;
    private int milestoneLevel = 0;
    private String name;
    private UUID leader;
    private final List<UUID> invitedPlayers = new ArrayList<>();
    private final Map<UUID, GangMember> members = new HashMap<>();
    private final Map<String, Double> gangBank = new HashMap<>();
    private final Map<String, Integer> gangUpgrades = new HashMap<>();
    /**
     * Values are GangMember.Role ordinals: 0 MEMBER, 1 OFFICER, 2 ADMIN, 3 LEADER.
     */
    private final Map<Permission, Integer> perms = new HashMap<>();

    public Gang(MoltenGangs plugin, String name, Player leader) {
        // Must be set before setDefaultPerms runs, because that method reads the upgrade keys from
        // this config.
        this.guisConfig = plugin.getConfigManager().getFile("guis");
        this.name = name;
        this.leader = leader.getUniqueId();
        // addMember gives the leader the default MEMBER role, so it is raised to LEADER here.
        GangMember member = addMember(leader.getUniqueId());
        member.setRole(GangMember.Role.LEADER);
        setDefaultPerms();
    }

    private void setDefaultPerms() {
        perms.put(Permission.KICK, 2); //ADMIN
        perms.put(Permission.PROMOTE, 2);
        perms.put(Permission.DEMOTE, 2);
        perms.put(Permission.UPGRADE, 2);
        perms.put(Permission.WITHDRAW, 2);
        perms.put(Permission.INVITE, 1); //OFFICER
        perms.put(Permission.DEPOSIT, 0); //MEMBER

        // Only direct child keys are taken (getKeys(false)), so an upgrade section named Speed
        // with nested settings adds the single key Speed at level 0.
        for(String upgrade : this.guisConfig.getConfig().getConfigurationSection("Menus.Main.Upgrades").getKeys(false)) {
            gangUpgrades.put(upgrade, 0);
        }
    }

    public void setLeader(Player player) {
        // The old leader is moved to ADMIN before the leader field is overwritten, because that
        // field is the only reference to them. The new player must already be a member. Passing
        // the current leader leaves them as LEADER.
        this.members.get(this.leader).setRole(GangMember.Role.ADMIN);
        this.leader = player.getUniqueId();
        this.members.get(this.leader).setRole(GangMember.Role.LEADER);
    }

    public UUID getLeader() {
        return this.leader;
    }

    public int getMilestoneLevel() {
        return this.milestoneLevel;
    }

    public Map<String, Integer> getGangUpgrades() { return this.gangUpgrades; }
    public void setGangUpgrade(String upgrade, int level) {
        this.gangUpgrades.put(upgrade, level);
    }

    public void upgradeMilestone() {
        // Each new level starts counting blocks from zero.
        this.milestoneLevel++;
        this.setMilestoneBlocks(0);
    }

    public long getMemberContribution(UUID player) {
        return this.members.get(player).getContribution();
    }

    public void setupGangBank(MoltenGangs plugin) {
        // put replaces any balance already stored under a listed currency with 0.0.
        plugin.getConfig().getStringList("AllowedGangBankCurrencies").forEach(curr -> this.gangBank.put(curr, 0.0));
    }

    public void promoteMember(UUID player) {
        this.members.get(player).promote();
    }

    public GangMember addMember(UUID player) {
        GangMember member = new GangMember();
        this.members.put(player, member);
        return member;
    }

    public Map<UUID, GangMember> getMembers() {
        return this.members;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Map<String, Double> getGangBank() {
        return this.gangBank;
    }

    public double getGangBankCurrencyValue(String curr) {
        // A currency with no entry reads as 0, so addToGangBank on an unknown currency starts from
        // zero and creates the entry.
        return this.gangBank.get(curr) != null ? this.gangBank.get(curr) : 0;
    }

    public void addToGangBank(String currency, double amount) {
        this.gangBank.put(currency, this.getGangBankCurrencyValue(currency) + amount);
    }

    public void removeFromGangBank(String curr, double amount) {
        this.gangBank.put(curr, this.getGangBankCurrencyValue(curr) - amount);
    }

    public long getMileStoneBlocks() {
        return this.milestoneBlocks;
    }

    public void addMileStoneBlocks(long amount) {
        this.milestoneBlocks += amount;
    }
    public void setMilestoneBlocks(long milestoneBlocks) { this.milestoneBlocks = milestoneBlocks; }
    public long getWorth() {
        return this.worth;
    }

    public boolean inGangChat(UUID player) {
        return this.gangChat.contains(player);
    }
    public void enterGangChat(UUID player) {
        // This is a list, not a set: entering twice adds the UUID twice, and leaveGangChat then
        // removes only one occurrence.
        this.gangChat.add(player);
    }

    public void leaveGangChat(UUID player) {
        this.gangChat.remove(player);
    }

    public void removeMember(UUID player) {
        this.members.remove(player);
    }

    public boolean isLeader(UUID uuid) {
        return this.leader.toString().equals(uuid.toString());
    }

    public void invitePlayer(UUID uuid) {
        this.invitedPlayers.add(uuid);
    }

    public void removeInvite(UUID uuid) {
        this.invitedPlayers.remove(uuid);
    }

    public boolean isInvited(UUID uuid) {
        return this.invitedPlayers.contains(uuid);
    }

    public void resetWorth() {
        this.worth = 0;
    }
    public void resetContributions() { this.members.values().forEach(GangMember::resetContribution); }

    public void addWorth(UUID uuid, long amount) {
        // Adds to both the member's contribution and the gang total. removeWorth changes only the
        // total, so the contributions can then add up to more than worth.
        this.members.get(uuid).addContribution(amount);
        this.worth += amount;
    }

    public void removeWorth(long amount) {
        this.worth -= amount;
    }

    public double getGangUpgradeMultiplier(MoltenGangs plugin, String upgrade) {
        ConfigManager.Config guisConfig = plugin.getConfigManager().getFile("guis");
        // Level times IncreaseMultiplierBy, plus BaseMultiplier: level 3 with 0.5 and 1.0 gives
        // 2.5. An upgrade with no stored level counts as level 0 and gives just the base.
        return (this.gangUpgrades.getOrDefault(upgrade, 0) * guisConfig.getConfig().getDouble("Menus.Main.Upgrades." + upgrade + ".IncreaseMultiplierBy")) + guisConfig.getConfig().getDouble("Menus.Main.Upgrades." + upgrade + ".BaseMultiplier");
    }

    public String getLeaderName() {
        return Bukkit.getOfflinePlayer(this.leader).getName();
    }

    // Each permission maps to the lowest role ordinal that is allowed to use it
    public boolean hasPermission(UUID player, Permission permission) {
        // Example: KICK defaults to 2, so an OFFICER (ordinal 1) fails and an ADMIN (2) or LEADER
        // (3) passes. The player must be a member.
        return this.perms.get(permission) <= this.members.get(player).getRole().ordinal();
    }

    public Map<Permission, Integer> getPerms() {
        return this.perms;
    }

    public void setPerm(Permission permission, int level) {
        this.perms.put(permission, level);
    }

    public boolean isMember(UUID player) {
        return this.members.containsKey(player);
    }

    public List<UUID> getInvitedPlayers() {
        return this.invitedPlayers;
    }
    /**
     * Divides by 1000 once per suffix until the value is under 1000. For 1,234,567 it goes to
     * 1234.567, then 1.234567, and returns 1.23M. String.format uses the default locale for the
     * decimal mark.
     */
    public String prefixFormatter(double num) {
        String[] suffixes = {"", "K", "M", "B", "T", "Q", "QN", "S", "SP", "O", "N"};
        double temp = num;
        for(String suffix : suffixes) {
            if(temp >= 1000) {
                temp = temp / 1000;
            } else {
                return String.format("%.2f", temp) + suffix;
            }
        }
        // Reached only for values of 10^33 or more, after eleven divisions. Multiplying back by
        // 1000 shows the value in units of the last suffix, so 10^33 prints as 1000.00N.
        temp = temp * 1000;
        return String.format("%.2f", temp) + suffixes[suffixes.length - 1];
    }

    public enum Permission {
        INVITE, KICK, PROMOTE, DEMOTE, UPGRADE, WITHDRAW, DEPOSIT;

        public String format() {
            return this.name().charAt(0) + this.name().substring(1).toLowerCase();
        }
    }
}
