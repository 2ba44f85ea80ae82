/* Stand-in for Minecraft's HUD (Gui). */
package net.minecraft;

import java.util.Map;
import java.util.function.Supplier;

import org.apache.commons.lang3.tuple.Pair;

public class class_329 {
    private final Map<String, Supplier<class_11223>> field_59818;
    private Pair<String, class_11223> field_59817;

    /** The bar renderers by kind; the one of the given kind is active. */
    public class_329(String activeBar) {
        class_11223 experience = new class_11224();
        class_11223 locator = new class_11226();
        class_11223 jump = () -> "jump";
        field_59818 = Map.of("experience", () -> experience, "locator", () -> locator, "jump", () -> jump,
                "none", () -> class_11223.field_59840);
        field_59817 = Pair.of(activeBar, field_59818.get(activeBar).get());
    }

    /**
     * Draws only the bar and the level; the game's version also draws the hotbar, health and food.
     */
    public void renderHotbarAndDecorations(class_332 graphics, class_9779 deltaTracker) {
        class_11223 bar = field_59817.getRight();
        bar.method_70865(graphics, deltaTracker);
        bar.render(graphics, deltaTracker);
        class_310 mc = class_310.method_1551();
        int level = mc.field_1724.field_7520;
        if (mc.field_1761.method_2913() && level > 0) {
            class_11223.renderExperienceLevel(graphics, mc.field_1772, level);
        }
    }
}
