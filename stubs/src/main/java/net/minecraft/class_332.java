// Stand-in for Minecraft's GuiGraphics (intermediary class_332): draws nothing, but prints what it is asked to draw
// (strings, button labels, items, tooltips, textures), so that a screen can be read as text.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.main.Main;

public class class_332 {
    private final boolean printing;

    public class_332(boolean printing) {
        this.printing = printing;
    }

    public void print(String line) {
        if (printing) Main.out("  " + line);
    }

    /** fill: a plain rectangle, not printed. */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    /** blit: the texture must be on the class path. */
    public void method_25290(Object pipeline, class_2960 texture, int x, int y, float u, float v, int width, int height,
                             int textureWidth, int textureHeight) {
        String path = "/assets/" + texture.namespace() + "/" + texture.path();
        try (InputStream in = class_332.class.getResourceAsStream(path)) {
            if (in == null) throw new IllegalStateException("Missing texture " + texture);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        print("texture " + texture + " @" + x + "," + y);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        print("item " + stack.method_7964().getString() + " @" + x + "," + y);
    }

    public void method_51437(class_327 font, List<class_2561> lines, Optional<?> image, int x, int y, class_2960 style) {
        for (int i = 0; i < lines.size(); i++) print((i == 0 ? "tooltip " : "  ") + lines.get(i).getString());
    }

    public void method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
        method_51433(font, text.getString(), x, y, color, shadow);
    }

    public void method_25303(class_327 font, String text, int x, int y, int color) {
        method_51433(font, text, x, y, color, false);
    }

    public void method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
        if (!text.isEmpty()) print("text " + text + " @" + x + "," + y);
    }

    /** textRendererForWidget: the labels are printed by this surface itself. */
    public class_332 method_75787(class_339 widget, class_12228 effects) {
        return this;
    }

    public enum class_12228 {
        field_63852
    }
}
