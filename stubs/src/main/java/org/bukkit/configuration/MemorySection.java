/* Stand-in for the Bukkit/Paper server API, so that MoltenGangs builds and runs without a Minecraft server. */
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A section over nested maps; paths are keys joined by dots.
 */
public class MemorySection implements ConfigurationSection {
    private final String name;
    private final Map<String, Object> values = new LinkedHashMap<>();

    public MemorySection(String name, Map<?, ?> values) {
        this.name = name;
        if (values != null) {
            values.forEach((key, value) -> this.values.put(String.valueOf(key), value));
        }
    }

    @Override
    public Set<String> getKeys(boolean deep) {
        // The deep flag is ignored, so only this section's own keys come back, whereas Bukkit with
        // deep set to true also lists nested keys as dotted paths.
        return values.keySet();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Object get(String path) {
        int dot = path.indexOf('.');
        // An empty path looks up the key "" here, whereas Bukkit's get returns the section itself
        // for an empty path.
        if (dot < 0) return values.get(path);
        ConfigurationSection child = getConfigurationSection(path.substring(0, dot));
        return child == null ? null : child.get(path.substring(dot + 1));
    }

    @Override
    public String getString(String path) {
        Object value = get(path);
        return value == null || value instanceof Map || value instanceof List ? null : String.valueOf(value);
    }

    @Override
    public int getInt(String path) {
        return get(path) instanceof Number number ? number.intValue() : 0;
    }

    @Override
    public long getLong(String path) {
        return get(path) instanceof Number number ? number.longValue() : 0;
    }

    @Override
    public double getDouble(String path) {
        return get(path) instanceof Number number ? number.doubleValue() : 0;
    }

    @Override
    public boolean getBoolean(String path) {
        return get(path) instanceof Boolean bool && bool;
    }

    @Override
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List<?> values) {
            values.stream().filter(value -> value != null && !(value instanceof Map)).forEach(value -> list.add(String.valueOf(value)));
        }
        return list;
    }

    @Override
    public List<Integer> getIntegerList(String path) {
        List<Integer> list = new ArrayList<>();
        if (get(path) instanceof List<?> values) {
            values.stream().filter(value -> value instanceof Number).forEach(value -> list.add(((Number) value).intValue()));
        }
        return list;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        int dot = path.lastIndexOf('.');
        Object value = dot < 0 ? values.get(path) : get(path);
        if (value instanceof ConfigurationSection section) return section;
        return value instanceof Map<?, ?> map ? new MemorySection(path.substring(dot + 1), map) : null;
    }
}
