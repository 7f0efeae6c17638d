/*
 * Stores the spoof settings as pretty-printed JSON in the loader's config directory. It copies
 * values between SpooferState and a plain Data holder that Gson fills field by field. load leaves
 * the current state alone when the file is missing, empty or unreadable. save writes the whole
 * current state over the file.
 */
package dev.q3c.cordspoofer.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public final class SpooferConfig {

    private static final Logger LOG = LoggerFactory.getLogger("cordspoofer");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("cord-spoofer.json");

    private SpooferConfig() {
    }

    @Environment(EnvType.CLIENT)
    private static final class Data {
        boolean enabled;
        double dx;
        double dy;
        double dz;
        String range;
    }

    public static void load() {
        if (!Files.exists(FILE)) return;
        try {
            Data data = GSON.fromJson(Files.readString(FILE), Data.class);
            // Gson returns null for empty input, so an empty file counts as having no settings.
            if (data == null) return;
            // Keys missing from the file keep Java's default values. A file without "enabled" or
            // "dx" therefore turns spoofing off and sets that delta to 0.
            SpooferState.setEnabled(data.enabled);
            SpooferState.setDeltas(data.dx, data.dy, data.dz);
            if (data.range != null) {
                try {
                    // valueOf throws IllegalArgumentException for an unknown name. That exception
                    // is caught, so the range already held stays in place.
                    SpooferState.setRange(SpooferState.RandomRange.valueOf(data.range));
                } catch (IllegalArgumentException ignored) {
                }
            }
        } catch (IOException | JsonSyntaxException e) {
            LOG.warn("failed to read cord-spoofer.json, using defaults", e);
        }
    }

    public static void save() {
        Data data = new Data();
        data.enabled = SpooferState.isEnabled();
        data.dx = SpooferState.dx();
        data.dy = SpooferState.dy();
        data.dz = SpooferState.dz();
        data.range = SpooferState.range().name();
        try {
            // Creates the config directory first so the write succeeds when the directory does not
            // exist yet.
            Files.createDirectories(FILE.getParent());
            Files.writeString(FILE, GSON.toJson(data));
        } catch (IOException e) {
            LOG.warn("failed to write cord-spoofer.json", e);
        }
    }
}
