/* Stand-in for Paper's player profile API, so that MoltenGangs builds and runs without a Minecraft server. */
package com.destroystokyo.paper.profile;

public class ProfileProperty {
    private final String name;
    private final String value;

    public ProfileProperty(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }
}
