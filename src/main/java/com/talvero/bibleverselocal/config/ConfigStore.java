/*
 * Loads and saves LocalConfig as pretty-printed JSON in bibleverse-local.json inside the loader's
 * config directory. If the file is missing, load returns a fresh LocalConfig. A read or parse
 * failure, or an empty file (which Gson reads as null, so requireNonNull throws), is logged as a
 * warning and also gives a fresh LocalConfig. save creates the folder first and only logs its own
 * failures.
 */
package com.talvero.bibleverselocal.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;
import net.fabricmc.loader.api.FabricLoader;
import org.slf4j.Logger;

/** Keeps the preferences as JSON in Fabric's config folder. */
public final class ConfigStore {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final Path file = FabricLoader.getInstance().getConfigDir().resolve("bibleverse-local.json");
    private final Logger logger;

    public ConfigStore(Logger logger) {
        this.logger = logger;
    }

    public LocalConfig load() {
        if (Files.notExists(file)) return new LocalConfig();
        try (Reader reader = Files.newBufferedReader(file)) {
            return Objects.requireNonNull(GSON.fromJson(reader, LocalConfig.class));
        } catch (Exception e) {
            // An unreadable file must not stop the game; the next save replaces it.
            logger.warn("Could not read {}, using the defaults: {}", file, e.toString());
            return new LocalConfig();
        }
    }

    public void save(LocalConfig config) {
        try {
            Files.createDirectories(file.getParent());
            // writeString creates or truncates the file, so each save replaces the whole JSON
            // rather than merging with it.
            Files.writeString(file, GSON.toJson(config));
        } catch (Exception e) {
            logger.error("Could not save {}: {}", file, e.toString());
        }
    }
}
