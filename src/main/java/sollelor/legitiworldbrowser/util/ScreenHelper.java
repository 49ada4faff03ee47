package sollelor.legitiworldbrowser.util;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class ScreenHelper {
    /**
     * setScreen(null) closes the current screen.
     */
    public static void closeScreen() {
        class_310.method_1551().method_1507(null);
    }

    public static void closeScreenSafe() {
        // Defers the close through method_20493 so it can be called from any thread.
        class_310.method_1551().method_20493(ScreenHelper::closeScreen);
    }

    /**
     * @param screen Screen to set as the current screen, or {@code null} to close the current screen
     */
    public static void setScreen(class_437 screen) {
        class_310.method_1551().method_1507(screen);
    }

    public static void setScreenSafe(class_437 screen) {
        class_310.method_1551().method_20493(() -> class_310.method_1551().method_1507(screen));
    }
}
