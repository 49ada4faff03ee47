/*
 * Holds one line of text that subclasses replace through setStatus, and draws it at x 2 along the
 * bottom of the screen.
 */
package sollelor.legitiworldbrowser.screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public abstract class InfoString {

    protected class_2561 message;
    private final int y;

    public InfoString(String defaultMessage) {
        this.message = class_2561.method_43470(defaultMessage);
        int screenHeight = class_310.method_1551().method_22683().method_4502();
        // y is fixed at construction from the window height, one field_2000 + 2 step above the
        // bottom edge.
        this.y = screenHeight - (class_310.method_1551().field_1772.field_2000 + 2);
    }

    public abstract void setStatus(int status);

    public void render(class_332 guiGraphics) {
        guiGraphics.method_51439(class_310.method_1551().field_1772, message, 2, y, 0xFFFFFFFF, true);
    }

}
