/* Stand-in for EdPrison, so that MoltenGangs builds and runs without it. */
package com.edwardbelt.edprison.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Players' balances of each currency, in memory; a currency is known once a balance is set in it.
 */
public final class CurrencyUtils {
    private static final Map<String, Map<UUID, Double>> BALANCES = new HashMap<>();

    private CurrencyUtils() {
    }

    /**
     * Called by the host, never by the plugin.
     */
    public static void setBalance(UUID uuid, String currency, double amount) {
        BALANCES.computeIfAbsent(currency, name -> new HashMap<>()).put(uuid, amount);
    }

    public static boolean isCurrency(String currency) {
        return BALANCES.containsKey(currency);
    }

    public static double getBalance(UUID uuid, String currency) {
        return BALANCES.getOrDefault(currency, Map.of()).getOrDefault(uuid, 0.0);
    }

    public static void addBalance(UUID uuid, String currency, double amount) {
        setBalance(uuid, currency, getBalance(uuid, currency) + amount);
    }

    public static void removeBalance(UUID uuid, String currency, double amount) {
        setBalance(uuid, currency, getBalance(uuid, currency) - amount);
    }
}
