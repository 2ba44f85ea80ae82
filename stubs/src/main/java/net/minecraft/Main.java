/*
 * Stand-in for the game's start. Arguments: survival|creative|adventure|spectator, the experience
 * level, the active bar experience|locator|jump|none, then the flags waypoints and hidegui.
 */
package net.minecraft;

import java.util.List;

public class Main {
    public static void main(String[] args) {
        frame(args).forEach(System.out::println);
    }

    public static List<String> frame(String... args) {
        List<String> flags = List.of(args);
        class_1934 mode = args[0].equals("creative") ? class_1934.field_9220 : class_1934.valueOf(args[0].toUpperCase());
        new class_310(mode, Integer.parseInt(args[1]), flags.contains("waypoints"), flags.contains("hidegui"));
        class_332 graphics = new class_332();
        new class_329(args[2]).renderHotbarAndDecorations(graphics, new class_9779());
        return graphics.draws;
    }
}
