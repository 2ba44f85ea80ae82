/*
 * Caches one LocatorConfig from config/rpglocatorbar.json, resolved against the working directory.
 * get loads it once and gives every caller the same mutable object, while load rereads the file on
 * every call. A missing file is first written with pretty-printed defaults and then read back. On
 * an I/O or parse error the file is left as it is and fresh defaults are returned.
 */
package yeah.im.liam.rpglocatorbar.config;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

public final class LocatorConfigManager {

    private static final Path FILE = Path.of("config", "rpglocatorbar.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static LocatorConfig config;

    /** Returns the settings, loaded on the first call. */
    public static LocatorConfig get() {
        if (config == null) {
            config = load();
        }
        return config;
    }

    /** Writes the defaults when the file is missing; a key missing from the file keeps its default. */
    static LocatorConfig load() {
        try {
            if (Files.notExists(FILE)) {
                Files.createDirectories(FILE.getParent());
                Files.writeString(FILE, GSON.toJson(new LocatorConfig()));
            }
            final LocatorConfig read = GSON.fromJson(Files.readString(FILE), LocatorConfig.class);
            // Gson returns null for an empty file, which also ends in the defaults.
            if (read != null) {
                return read;
            }
        } catch (IOException | JsonParseException e) {
            System.err.println("rpglocatorbar: " + FILE + " unreadable, using the defaults: " + e);
        }
        return new LocatorConfig();
    }
}
