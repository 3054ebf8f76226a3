/* Stand-in for WorldGuard, so that MoltenGangs builds and runs without it; regions are kept in memory. */
package com.sk89q.worldguard.protection.flags;

public class StateFlag extends Flag<StateFlag.State> {
    public enum State {
        ALLOW, DENY
    }

    public StateFlag(String name, boolean def) {
        super(name);
    }
}
