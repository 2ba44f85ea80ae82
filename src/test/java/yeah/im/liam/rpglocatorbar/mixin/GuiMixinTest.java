/*
 * Renders one frame of the stub game per case through Main.frame and compares the ordered draw log
 * with what the mod should produce. Cases vary the game mode, level, active bar and flags, and
 * flip fields of the shared settings object from get.
 */
package yeah.im.liam.rpglocatorbar.mixin;

import static net.minecraft.Main.frame;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import yeah.im.liam.rpglocatorbar.config.LocatorConfig;
import yeah.im.liam.rpglocatorbar.config.LocatorConfigManager;

class GuiMixinTest {

    private final LocatorConfig config = LocatorConfigManager.get();

    @AfterEach
    void restoreDefaults() {
        // alwaysShowLocator stays as loaded, since no test here changes it.
        config.keepLocatorVisibleDuringXpGain = config.renderExperienceOverlay = config.hideXpInCreative = true;
    }

    @Test
    void contextualBarIsDrawnWithTheExperienceBarAndTheLocator() {
        // With the locator active and waypoints on, the experience bar is drawn between the
        // locator's background and the locator itself.
        assertEquals(List.of("locator background", "experience background", "experience", "locator", "stratum", "level 5"),
                frame("survival", "5", "locator", "waypoints"));
        // An active jump bar is drawn first and still brings both other bars after it.
        assertEquals(List.of("jump background", "jump", "experience background", "experience", "locator background", "locator",
                "stratum", "level 5"), frame("survival", "5", "jump", "waypoints"));
        assertTrue(frame("survival", "5", "experience", "waypoints").contains("locator"));
        config.keepLocatorVisibleDuringXpGain = config.renderExperienceOverlay = false;
        // With both flags off, an active experience bar no longer brings in the locator.
        assertEquals(List.of("experience background", "experience", "stratum", "level 5"),
                frame("survival", "5", "experience", "waypoints"));
        // Without waypoints, the active locator still draws, but the experience bar does not.
        assertEquals(List.of("locator background", "locator", "stratum", "level 5"), frame("survival", "5", "locator"));
    }

    @Test
    void experienceLevelIsDrawnLastBehindItsGates() {
        assertEquals(List.of("stratum", "level 7"), frame("adventure", "7", "none"));
        // hidegui suppresses everything, even the level.
        assertEquals(List.of(), frame("survival", "5", "none", "hidegui"));
        assertEquals(List.of(), frame("spectator", "5", "none"));
        // Level 0 draws neither the stratum nor the level.
        assertEquals(List.of(), frame("survival", "0", "none"));
    }

    @Test
    void experienceBarIsDrawnInCreativeUnlessHidden() {
        // By default creative hides the whole experience display, level included.
        assertEquals(List.of(), frame("creative", "3", "none"));
        config.hideXpInCreative = false;
        assertEquals(List.of("experience background", "experience", "stratum", "level 3"), frame("creative", "3", "none"));
        assertEquals(frame("survival", "3", "locator", "waypoints"), frame("creative", "3", "locator", "waypoints"));
        config.renderExperienceOverlay = false;
        assertEquals(List.of("stratum", "level 3"), frame("creative", "3", "none"));
    }
}
