/* Stand-in for Paper's player profile API, so that MoltenGangs builds and runs without a Minecraft server. */
package com.destroystokyo.paper.profile;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A player's identity with its properties, such as the skin "textures".
 */
public class PlayerProfile {
    private final UUID id;
    private final Map<String, ProfileProperty> properties = new HashMap<>();

    public PlayerProfile(UUID id) {
        this.id = id;
    }

    public void setProperty(ProfileProperty property) {
        properties.put(property.getName(), property);
    }
}
