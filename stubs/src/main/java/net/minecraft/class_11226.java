/* Stand-in for Minecraft's locator bar renderer. */
package net.minecraft;

public class class_11226 implements class_11223 {
    @Override
    public String kind() {
        // Records no waypoint icons, which the game's locator bar places by direction.
        return "locator";
    }
}
