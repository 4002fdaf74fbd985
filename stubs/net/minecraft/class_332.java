// Stand-in for Minecraft's DrawContext (class_332): a text-only renderer that records what it is asked to draw.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public record DrawnText(String text, int x, int y) {
    }

    public final List<DrawnText> drawn = new ArrayList<>();

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        String string = text.getString();
        drawn.add(new DrawnText(string, centerX - textRenderer.method_1727(string) / 2, y));
    }

    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        drawn.add(new DrawnText(text, x, y));
        return x + textRenderer.method_1727(text);
    }
}
