/*
 * Cancels damage when a player hits another player in the attacker's own gang. Hits where either
 * side is not a player, such as a projectile or a mob, are left alone.
 */
package me.torderel.moltengangs.Listeners;

import me.torderel.moltengangs.MoltenGangs;
import me.torderel.moltengangs.object.Gang;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * Stops members of one gang from hurting each other.
 */
public class PlayerHitListener implements Listener {
    private final MoltenGangs plugin;

    public PlayerHitListener(MoltenGangs plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onHit(EntityDamageByEntityEvent event) {
        // The pattern variables bind both players; if either entity is not a Player the method
        // returns before any gang lookup.
        if (!(event.getDamager() instanceof Player damager) || !(event.getEntity() instanceof Player victim)) return;

        Gang gang = plugin.getGangStorage().getGang(damager);
        // Only the attacker's gang is checked, and an attacker with no gang never cancels
        // anything.
        if (gang != null && gang.isMember(victim.getUniqueId())) {
            event.setCancelled(true);
        }
    }
}
