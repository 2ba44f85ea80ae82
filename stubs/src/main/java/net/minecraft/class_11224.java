/* Stand-in for Minecraft's experience bar renderer. */
package net.minecraft;

public class class_11224 implements class_11223 {
    @Override
    public String kind() {
        // The game's bar also draws a fill sized by experience progress.
        return "experience";
    }
}
