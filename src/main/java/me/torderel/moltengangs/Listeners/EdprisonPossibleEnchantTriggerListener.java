/*
 * Scales the trigger percent of EdPrison enchants for gang members. Each upgrade under
 * Menus.Main.Upgrades whose UpgradeType is "chance" (any case) multiplies the event's percent by
 * the gang's multiplier for that upgrade.
 */
package me.torderel.moltengangs.Listeners;

import com.edwardbelt.edprison.events.EdPrisonPossibleEnchantTriggerEvent;

import me.torderel.moltengangs.MoltenGangs;
import me.torderel.moltengangs.commons.config.ConfigManager;
import me.torderel.moltengangs.object.Gang;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class EdprisonPossibleEnchantTriggerListener implements Listener {
    private MoltenGangs plugin;
    private ConfigManager.Config guisConfig;

    public EdprisonPossibleEnchantTriggerListener(MoltenGangs plugin) {
        this.plugin = plugin;
        this.guisConfig = plugin.getConfigManager().getFile("guis");
    }

    @EventHandler
    public void onEnchantTrigger(EdPrisonPossibleEnchantTriggerEvent event) {
        Player player = event.getPlayer();
        Gang gang = plugin.getGangStorage().getGang(player);
        if(gang == null) return;

        for(String upgrade : guisConfig.getConfig().getConfigurationSection("Menus.Main.Upgrades").getKeys(false)) {
            String curr = guisConfig.getConfig().getString("Menus.Main.Upgrades." + upgrade + ".UpgradeType");
            if(curr == null || !curr.equalsIgnoreCase("chance")) {
                continue;
            }

            double multi = gang.getGangUpgradeMultiplier(plugin, upgrade);
            // Multipliers compound rather than add: 10 percent with upgrades at 1.5 and 2.0
            // becomes 30, a multiplier of 1.0 leaves it unchanged, and 0 cancels the chance.
            event.setPercent(event.getPercent() * multi);
        }

    }
}
