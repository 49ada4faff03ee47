// Stand-in for Minecraft's Button (intermediary class_4185): runs its OnPress when clicked inside it, draws its label.
package net.minecraft;

public class class_4185 extends class_339 {
    public static final Object field_40754 = "default narration";

    private final class_4241 onPress;

    /**
     * The narration argument is dropped here, while Minecraft's Button keeps it to build its
     * narration.
     */
    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, Object narration) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static Builder method_46430(class_2561 message, class_4241 onPress) {
        return new Builder(message, onPress);
    }

    @Override
    protected void onClick() {
        onPress.onPress(this);
    }

    @Override
    protected void renderWidget(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        method_75752(graphics, mouseX, mouseY, partialTick);
    }

    /** renderContents: the sprite, then the label. */
    protected void method_75752(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        method_75794(graphics);
        method_75793(graphics.method_75787(this, class_332.class_12228.field_63852));
    }

    /** renderDefaultSprite: a plain box, not printed. */
    protected void method_75794(class_332 graphics) {
    }

    /** renderDefaultLabel */
    protected void method_75793(class_332 graphics) {
        graphics.print("button " + message.getString() + " @" + x + "," + y + " " + width + "x" + height);
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static class Builder {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x, y, width = 150, height = 20;

        Builder(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder method_46433(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder method_46437(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(x, y, width, height, message, onPress, field_40754);
        }
    }
}
