// Stand-in for Minecraft's StringWidget (intermediary class_7842): a line of text.
package net.minecraft;

public class class_7842 extends class_339 {
    private final class_327 font;

    public class_7842(int width, int height, class_2561 message, class_327 font) {
        super(0, 0, width, height, message);
        this.font = font;
    }

    @Override
    protected void renderWidget(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        graphics.method_51439(font, message, x, y, -1, true);
    }
}
