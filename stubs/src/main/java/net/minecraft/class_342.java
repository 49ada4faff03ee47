// Stand-in for Minecraft's EditBox (intermediary class_342): a value, a suggestion (hint) drawn after it, and
// onValueChange (method_1874) called on every change.
package net.minecraft;

public class class_342 extends class_339 {
    private final class_327 font;
    private String value = "";
    private String field_2106;
    private int maxLength = 32;
    private boolean bordered = true;

    public class_342(class_327 font, int width, int height, class_2561 message) {
        super(0, 0, width, height, message);
        this.font = font;
    }

    public String method_1882() {
        return value;
    }

    /** setValue */
    public void method_1852(String value) {
        this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
        method_1874(this.value);
    }

    /**
     * The body is empty here, where Minecraft's EditBox passes the new value on to the responder
     * set on the box.
     */
    private void method_1874(String value) {
    }

    public void method_1887(String suggestion) {
        this.field_2106 = suggestion;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public void method_53533(int height) {
        this.height = height;
    }

    public void method_1858(boolean bordered) {
        this.bordered = bordered;
    }

    /** getScreenX: where the character at the index is drawn. */
    public int method_1889(int charIndex) {
        return x + (bordered ? 4 : 0) + font.method_1727(value.substring(0, Math.min(charIndex, value.length())));
    }

    @Override
    protected void renderWidget(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        int textX = method_1889(0);
        graphics.method_51433(font, value, textX, y, -1, true);
        if (field_2106 != null) graphics.method_51433(font, field_2106, textX + font.method_1727(value), y, 0xFF808080, true);
    }
}
