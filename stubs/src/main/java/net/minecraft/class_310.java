/* Stand-in for Minecraft's client (Minecraft): the game state that the mod reads. */
package net.minecraft;

public class class_310 {
    private static class_310 instance;

    public final GameMode field_1761;
    public final Player field_1724 = new Player();
    public final Options field_1690 = new Options();
    public final class_327 field_1772 = new class_327();

    /**
     * Unlike the real client, this stub builds its state directly from the four given values
     * rather than from a start-up configuration.
     */
    public class_310(class_1934 mode, int level, boolean waypoints, boolean hideGui) {
        field_1761 = new GameMode(mode);
        field_1724.field_7520 = level;
        field_1724.field_3944 = new Connection(new Waypoints(waypoints));
        field_1690.field_1842 = hideGui;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public record GameMode(class_1934 method_2920) {
        public boolean method_2913() {
            return method_2920 == class_1934.SURVIVAL || method_2920 == class_1934.ADVENTURE;
        }
    }

    public class Player {
        public int field_7520;
        public Connection field_3944;

        public boolean method_7325() {
            return field_1761.method_2920() == class_1934.SPECTATOR;
        }
    }

    public record Connection(Waypoints method_70936) {
    }

    public record Waypoints(boolean method_70952) {
    }

    public static class Options {
        public boolean field_1842;
    }
}
