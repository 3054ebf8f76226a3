package me.torderel.moltengangs.commons.database;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Reads and writes objects as JSON files with Gson.
 */
public class JSONUtil {
    private static final Gson GSON = new Gson();

    /**
     * Creates each "name.json" in the folder that does not exist yet, empty.
     */
    public static void createFile(File folder, String... names) {
        try {
            // Also makes missing parent folders; an existing folder is fine.
            Files.createDirectories(folder.toPath());
            for (String name : names) {
                File file = new File(folder, name + ".json");
                if (!file.exists()) {
                    // Left empty, so the first load of it gives null, not an object.
                    file.createNewFile();
                }
            }
        } catch (IOException e) {
            // Failures are only printed; the caller is not told.
            e.printStackTrace();
        }
    }

    /**
     * Returns null for an empty or unreadable file.
     */
    public static <T> T load(String path, Type type) {
        try (Reader reader = Files.newBufferedReader(Path.of(path))) {
            return GSON.fromJson(reader, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void save(Object object, String path) {
        // Overwrites the whole file and creates a missing one, but not a missing folder.
        try (Writer writer = Files.newBufferedWriter(Path.of(path))) {
            GSON.toJson(object, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
