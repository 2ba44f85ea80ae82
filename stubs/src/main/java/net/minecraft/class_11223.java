/* Stand-in for Minecraft's contextual bar renderer: a bar of one kind draws its background and itself. */
package net.minecraft;

public interface class_11223 {
    class_11223 field_59840 = () -> null;

    String kind();

    private void draw(class_332 graphics, String part) {
        if (kind() != null) {
            graphics.draw(kind() + part);
        }
    }

    default void method_70865(class_332 graphics, class_9779 deltaTracker) {
        draw(graphics, " background");
    }

    default void method_70868(class_332 graphics, class_9779 deltaTracker) {
        draw(graphics, "");
    }

    default void render(class_332 graphics, class_9779 deltaTracker) {
        method_70868(graphics, deltaTracker);
    }

    default int method_70867(class_1041 window) {
        return window.method_4502() - 29;
    }

    static void method_70866(class_332 graphics, class_327 font, int level) {
        // Records text, whereas the game draws the level number in green with a black outline.
        graphics.draw("level " + level);
    }

    static void renderExperienceLevel(class_332 graphics, class_327 font, int level) {
        method_70866(graphics, font, level);
    }
}
