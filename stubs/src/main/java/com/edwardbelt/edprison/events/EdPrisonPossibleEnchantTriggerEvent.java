/* Stand-in for EdPrison, so that MoltenGangs builds and runs without it. */
package com.edwardbelt.edprison.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Asks listeners for the percent chance that an enchant of the player's triggers.
 */
public class EdPrisonPossibleEnchantTriggerEvent extends Event {
    private final Player player;
    private double percent;

    public EdPrisonPossibleEnchantTriggerEvent(Player player, double percent) {
        this.player = player;
        this.percent = percent;
    }

    public Player getPlayer() {
        return player;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }
}
