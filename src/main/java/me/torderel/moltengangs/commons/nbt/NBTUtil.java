/*
 * Reads and writes string entries in an item's NBT tag compound by reflection into the server's
 * internal item and compound classes. The static initialiser resolves CraftItemStack and those
 * classes and looks up each needed method once, choosing short method names when
 * ReflectionUtils.supports(17) or supports(20) holds. Every later call goes through these cached
 * Method fields. A write converts the Bukkit item to a server copy, sets keys on its compound,
 * stores the compound back and converts it into a new Bukkit item, so callers must use the
 * returned item rather than the one they passed in.
 */
package me.torderel.moltengangs.commons.nbt;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import me.torderel.moltengangs.commons.reflection.ReflectionUtils;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class NBTUtil {

    private static final Class<?> nmsItemStackClass = ReflectionUtils.getNMSClass("world.item", "ItemStack");
    private static final Class<?> nmsNBTTagCompound = ReflectionUtils.getNMSClass("nbt", "NBTTagCompound");
    private static final Class<?> craftItemStack = ReflectionUtils.getCraftClass("inventory.CraftItemStack");

    private static Method nmsItemStackGetTag;
    private static Method nmsItemStackSetTag;

    private static Method craftItemStackAsBukkitCopy;
    private static Method craftItemStackAsNMSCopy;

    private static Method nmsNBTTagCompoundGetString;
    private static Method nmsNBTTagCompoundSetString;

    static {
        init();
    }

    /**
     * Lookups run in order, so if one throws, the trace is printed and the fields after it stay
     * null; later calls then fail inside their own catch blocks and print a trace instead of
     * returning a result.
     */
    private static void init() {
        try {
            nmsItemStackGetTag = nmsItemStackClass.getMethod(
                    ReflectionUtils.supports(17) ? (ReflectionUtils.supports(20) ? "v" : "u") : "getTag"
            );
            nmsItemStackSetTag = nmsItemStackClass.getMethod(ReflectionUtils.supports(17) ? "c" : "setTag", nmsNBTTagCompound);

            craftItemStackAsBukkitCopy = craftItemStack.getMethod("asBukkitCopy", nmsItemStackClass);
            craftItemStackAsNMSCopy = craftItemStack.getMethod("asNMSCopy", ItemStack.class);

            nmsNBTTagCompoundGetString = nmsNBTTagCompound.getMethod(ReflectionUtils.supports(17) ? "l" : "getString", String.class);
            nmsNBTTagCompoundSetString = nmsNBTTagCompound.getMethod(ReflectionUtils.supports(17) ? "a" : "setString", String.class, String.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    public static ItemStack applyItemTag(ItemStack itemStack, String key, String value) {
        // The single pair is wrapped in an anonymous HashMap subclass so that applyItemTags does
        // all the work.
        return applyItemTags(itemStack, new HashMap<String, String>() {{
            put(key, value);
        }});
    }

    /**
     * A null item or a null server copy gives null; any reflection error prints its trace and the
     * original, unchanged item is returned.
     */
    public static ItemStack applyItemTags(ItemStack itemStack, Map<String, String> values) {

        try {

            if (itemStack == null) {
                System.out.println("Regular itemstack is null");
                return null;
            }

            Object nmsItemStack = craftItemStackAsNMSCopy.invoke(null, itemStack);

            if (nmsItemStack == null) {
                return null;
            }

            Object rootCompound = nmsItemStackGetTag.invoke(nmsItemStack);
            // A fresh item has no tag compound yet, so a new one is made.
            if (rootCompound == null) {
                rootCompound = nmsNBTTagCompound.getConstructor().newInstance();
            }

            // The compound read from the item is reused, so entries whose keys are not in values
            // keep their existing data.
            for (String key : values.keySet()) {
                nmsNBTTagCompoundSetString.invoke(rootCompound, key, values.get(key));
            }

            // Setting the compound back is what attaches a newly made compound to the item copy.
            nmsItemStackSetTag.invoke(nmsItemStack, rootCompound);

            return (ItemStack) craftItemStackAsBukkitCopy.invoke(null, nmsItemStack);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return itemStack;
    }

    /**
     * A key counts as present only when its value is neither null nor empty; the lookup runs
     * twice, and each run makes a fresh copy of the item.
     */
    public static boolean hasTag(ItemStack itemStack, String tag) {

        if (getValueInTag(itemStack, tag) == null) {
            return false;
        } else return !Objects.equals(getValueInTag(itemStack, tag), "");
    }

    /**
     * Null and air items return null without any reflection, and so does an item with no tag
     * compound.
     */
    public static String getValueInTag(ItemStack itemStack, String key) {
        if (itemStack == null || itemStack.getType() == Material.AIR) return null;
        try {
            Object nmsItemStack = craftItemStackAsNMSCopy.invoke(null, itemStack);

            if (nmsItemStack == null) {
                return null;
            }

            if (nmsItemStackGetTag.invoke(nmsItemStack) == null) {
                return null;
            }

            return (String) nmsNBTTagCompoundGetString.invoke(
                    nmsItemStackGetTag.invoke(nmsItemStack),
                    key
            );
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

}
