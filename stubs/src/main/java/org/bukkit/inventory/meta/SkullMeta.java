/* Stand-in for the Bukkit/Paper server API, so that MoltenGangs builds and runs without a Minecraft server. */
package org.bukkit.inventory.meta;

import com.destroystokyo.paper.profile.PlayerProfile;

import org.bukkit.OfflinePlayer;

public class SkullMeta extends ItemMeta {
    /**
     * equals ignores the owner, unlike Bukkit.
     */
    private OfflinePlayer owningPlayer;
    private PlayerProfile playerProfile;

    public boolean setOwningPlayer(OfflinePlayer owner) {
        this.owningPlayer = owner;
        return true;
    }

    public OfflinePlayer getOwningPlayer() {
        return owningPlayer;
    }

    public void setPlayerProfile(PlayerProfile profile) {
        this.playerProfile = profile;
    }

    @Override
    public SkullMeta clone() {
        return (SkullMeta) super.clone();
    }
}
