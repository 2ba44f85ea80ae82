/* Stand-in for Minecraft's GuiGraphics: records every draw, in order, as one line of text. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> draws = new ArrayList<>();

    public void draw(String what) {
        draws.add(what);
    }

    public void method_71048() {
        draw("stratum");
    }
}
