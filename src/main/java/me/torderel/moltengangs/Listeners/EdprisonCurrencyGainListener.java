/*
 * Raises the multiplier of EdPrison currency gains for gang members. For each upgrade under
 * Menus.Main.Upgrades in the "guis" config whose UpgradeType is an EdPrison currency, it compares
 * that currency with the event's currency, ignoring case. On a match it adds the gang's multiplier
 * for that upgrade to the event's multiplier.
 */
package me.torderel.moltengangs.Listeners;

import com.edwardbelt.edprison.events.EdPrisonAddMultiplierCurrency;
import com.edwardbelt.edprison.utils.CurrencyUtils;

import me.torderel.moltengangs.MoltenGangs;
import me.torderel.moltengangs.commons.config.ConfigManager;
import me.torderel.moltengangs.object.Gang;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class EdprisonCurrencyGainListener implements Listener {
    private final MoltenGangs plugin;
    private final ConfigManager.Config guisConfig;

    public EdprisonCurrencyGainListener(MoltenGangs plugin) {
        this.plugin = plugin;
        this.guisConfig = plugin.getConfigManager().getFile("guis");
    }

    @EventHandler
    public void onCurrencyGain(EdPrisonAddMultiplierCurrency event) {
        Player player = Bukkit.getPlayer(event.getUUID());
        Gang gang = plugin.getGangStorage().getGang(player);
        if(gang == null) return;

        // Matching upgrades add up: a base multiplier of 1.0 with two matching upgrades giving 0.5
        // and 0.25 ends at 1.75.
        for(String upgrade : guisConfig.getConfig().getConfigurationSection("Menus.Main.Upgrades").getKeys(false)) {
            String curr = guisConfig.getConfig().getString("Menus.Main.Upgrades." + upgrade + ".UpgradeType");
            if(!CurrencyUtils.isCurrency(curr) || curr == null) {
                continue;
            }

            // The gang multiplier is looked up for every currency upgrade, including ones whose
            // currency does not match the event.
            double multi = gang.getGangUpgradeMultiplier(plugin, upgrade);
            if(event.getCurrency().equalsIgnoreCase(curr)) {
                event.setMultiplier(event.getMultiplier() + multi);
            }
        }
    }
}
