/*
 * Fluent builder for items: each setter stores one value and returns the builder, and
 * buildItemStack makes a single item from them. It colours the name and lore, adds flags, model
 * data and a head texture, then can tag the item so it never stacks. A material must be set before
 * building.
 */
package me.torderel.moltengangs.commons.item;

import com.destroystokyo.paper.profile.PlayerProfile;
import com.destroystokyo.paper.profile.ProfileProperty;

import java.util.List;
import java.util.UUID;

import me.torderel.moltengangs.commons.misc.Colour;
import me.torderel.moltengangs.commons.nbt.NBTUtil;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Collects item values and applies them in buildItemStack; values left unset are skipped.
 */
public class ItemStackBuilder {
    private String displayName;
    /**
     * Legacy data value handed to the three-argument ItemStack constructor; 0 unless set.
     */
    private byte data;
    private Material material;
    private List<String> lore;
    /**
     * 0 counts as unset, so a custom model data of 0 is never applied.
     */
    private int modelData;
    private boolean unstack;
    /**
     * Each name must be an exact ItemFlag constant, because ItemFlag.valueOf throws on an unknown
     * name, e.g. a lower-case "hide_enchants".
     */
    private List<String> flags;
    private String texture;

    public ItemStackBuilder displayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public ItemStackBuilder data(byte data) {
        this.data = data;
        return this;
    }

    public ItemStackBuilder material(Material material) {
        this.material = material;
        return this;
    }

    public ItemStackBuilder lore(List<String> lore) {
        this.lore = lore;
        return this;
    }

    public ItemStackBuilder modelData(int modelData) {
        this.modelData = modelData;
        return this;
    }

    public ItemStackBuilder unstack(boolean unstack) {
        this.unstack = unstack;
        return this;
    }

    public ItemStackBuilder applyFlags(List<String> flags) {
        this.flags = flags;
        return this;
    }

    public ItemStackBuilder texture(String texture) {
        this.texture = texture;
        return this;
    }

    public ItemStack buildItemStack() {
        // The amount is always 1.
        ItemStack item = new ItemStack(material, 1, data);
        ItemMeta meta = item.getItemMeta();
        // Without meta none of the values below are applied; only the unstack tag can still be
        // added.
        if (meta != null) {
            if (displayName != null) meta.setDisplayName(Colour.colour(displayName));
            // An empty lore list is skipped in the same way as a null one.
            if (lore != null && !lore.isEmpty()) meta.setLore(Colour.colourAll(lore));
            if (modelData != 0) meta.setCustomModelData(modelData);
            if (flags != null) flags.forEach(flag -> meta.addItemFlags(ItemFlag.valueOf(flag)));
            // A texture is the skin value of a player head.
            if (texture != null && meta instanceof SkullMeta skullMeta) {
                // The profile gets a random UUID and carries the texture as its "textures"
                // property.
                PlayerProfile profile = Bukkit.createProfile(UUID.randomUUID());
                profile.setProperty(new ProfileProperty("textures", texture));
                skullMeta.setPlayerProfile(profile);
            }
            // The meta is a copy, so changes reach the item only once it is set back.
            item.setItemMeta(meta);
        }
        // A random tag makes every built item unique, so it never stacks with another.
        return unstack ? NBTUtil.applyItemTag(item, "unstack", UUID.randomUUID().toString()) : item;
    }
}
