/* Stand-in for EdPrison, so that MoltenGangs builds and runs without it. */
package com.edwardbelt.edprison.events;

import java.util.UUID;

import org.bukkit.event.Event;

/**
 * Asks listeners for the multiplier of a player's gain in a currency.
 */
public class EdPrisonAddMultiplierCurrency extends Event {
    private final UUID uuid;
    private final String currency;
    private double multiplier;

    public EdPrisonAddMultiplierCurrency(UUID uuid, String currency, double multiplier) {
        this.uuid = uuid;
        this.currency = currency;
        this.multiplier = multiplier;
    }

    public UUID getUUID() {
        return uuid;
    }

    public String getCurrency() {
        return currency;
    }

    public double getMultiplier() {
        return multiplier;
    }

    public void setMultiplier(double multiplier) {
        this.multiplier = multiplier;
    }
}
