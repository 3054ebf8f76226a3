/* Stand-in for WorldGuard, so that MoltenGangs builds and runs without it; regions are kept in memory. */
package com.sk89q.worldguard.protection.flags;

public abstract class Flag<T> {
    private final String name;

    protected Flag(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
