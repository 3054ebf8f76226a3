package me.torderel.moltengangs.commons.reflection;

import org.bukkit.Bukkit;

/**
 * Finds server-internal classes by name across server versions.
 */
public class ReflectionUtils {
    /**
     * The server's minor version, e.g. 20 for 1.20.4.
     */
    private static final int MINOR_VERSION = Integer.parseInt(Bukkit.getBukkitVersion().split("-")[0].split("\\.")[1]);

    /**
     * The versioned CraftBukkit package suffix, e.g. ".v1_20_R3", or "" where the package has none.
     */
    private static final String CRAFT_VERSION = craftVersion(Bukkit.getServer().getClass().getPackage().getName());

    /**
     * "org.bukkit.craftbukkit.v1_20_R3" gives ".v1_20_R3"; plain "org.bukkit.craftbukkit" or any
     * other package gives "".
     */
    private static String craftVersion(String serverPackage) {
        return serverPackage.startsWith("org.bukkit.craftbukkit") ? serverPackage.substring("org.bukkit.craftbukkit".length()) : "";
    }

    /**
     * True for the given minor version and all later ones: supports(17) holds on 1.17 and 1.20,
     * not on 1.16.
     */
    public static boolean supports(int minorVersion) {
        return MINOR_VERSION >= minorVersion;
    }

    /**
     * From 1.17 internal classes live in named packages (net.minecraft.world.item); before that,
     * all in net.minecraft.server with the version.
     */
    public static Class<?> getNMSClass(String packageName, String className) {
        // ("world.item", "ItemStack") gives net.minecraft.world.item.ItemStack from 1.17; earlier
        // packageName is ignored and the versioned server package is used.
        return findClass(supports(17) ? "net.minecraft." + packageName + "." + className : "net.minecraft.server" + CRAFT_VERSION + "." + className);
    }

    public static Class<?> getCraftClass(String className) {
        return findClass("org.bukkit.craftbukkit" + CRAFT_VERSION + "." + className);
    }

    /**
     * An unknown class is printed and gives null; callers get no exception.
     */
    private static Class<?> findClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
