// Stand-in for Minecraft's AbstractWidget (intermediary class_339): a box with a message that takes clicks inside it.
package net.minecraft;

public abstract class class_339 {
    protected int x, y, width, height;
    protected class_2561 message;
    protected class_7919 tooltip;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_46421(int x) {
        this.x = x;
    }

    public void method_46419(int y) {
        this.y = y;
    }

    public int method_46427() {
        return y;
    }

    public void method_48229(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void method_47400(class_7919 tooltip) {
        this.tooltip = tooltip;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        renderWidget(graphics, mouseX, mouseY, partialTick);
    }

    protected abstract void renderWidget(class_332 graphics, int mouseX, int mouseY, float partialTick);

    /** mouseClicked: a click inside the box is the widget's. */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Any mouse button counts and no sound plays here, while Minecraft's widget takes only
        // valid buttons on an active, visible widget and plays the click sound.
        if (mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) return false;
        onClick();
        return true;
    }

    protected void onClick() {
    }

    /** playButtonClickSound: no sound here. */
    public static void method_62888(class_1144 soundManager) {
    }
}
