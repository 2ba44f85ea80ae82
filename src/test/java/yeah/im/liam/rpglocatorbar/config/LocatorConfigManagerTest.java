/*
 * Calls load directly, past the cache in get, against the real config file in the working
 * directory, and deletes that file both first and last. One test walks the file through three
 * states: missing, partial and malformed. The other checks that PlatformMethods reports the fabric
 * target.
 */
package yeah.im.liam.rpglocatorbar.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import architectury_inject_rpglocatorbar_common_ec76536159f54cdb85cf62c0539e2f9f_78f246a5d7077950ca7282f972f654d23a35cb30ecc3d209811c6693905155bdrpglocatorbarcommonmc12111100devjar.PlatformMethods;

class LocatorConfigManagerTest {

    @Test
    void settingsAreLoadedFromTheFile() throws IOException {
        Path file = Path.of("config", "rpglocatorbar.json");
        Files.deleteIfExists(file);
        LocatorConfig config = LocatorConfigManager.load();
        assertTrue(config.renderExperienceOverlay && config.keepLocatorVisibleDuringXpGain && config.hideXpInCreative);
        assertFalse(config.alwaysShowLocator);
        // setPrettyPrinting puts each key on its own line with a two-space indent, which this
        // substring depends on.
        assertTrue(Files.readString(file).contains("\n  \"hideXpInCreative\": true"));

        Files.writeString(file, "{\"alwaysShowLocator\": true, \"hideXpInCreative\": false}");
        config = LocatorConfigManager.load();
        // The two keys absent from the file keep their true defaults.
        assertTrue(config.alwaysShowLocator && config.renderExperienceOverlay && config.keepLocatorVisibleDuringXpGain);
        assertFalse(config.hideXpInCreative);

        Files.writeString(file, "{\"alwaysShowLocator\": tru");
        PrintStream stderr = System.err;
        ByteArrayOutputStream warnings = new ByteArrayOutputStream();
        // stderr is swapped for a buffer to capture the warning from load, and it is restored
        // before any assert can fail.
        System.setErr(new PrintStream(warnings));
        config = LocatorConfigManager.load();
        System.setErr(stderr);
        Files.delete(file);
        // The truncated JSON fails to parse, so the default false comes back.
        assertFalse(config.alwaysShowLocator);
        assertTrue(warnings.toString().contains("config/rpglocatorbar.json"));
    }

    @Test
    void platformTargetIsFabric() {
        assertEquals("fabric", PlatformMethods.getCurrentTarget());
    }
}
