/*
 * Draws a translucent dark box with a column of text lines inside it, and offers static helpers
 * that size such a box from the lines it will hold.
 */
package sollelor.legitiworldbrowser.screen;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public abstract class InfoArea {

    private final int x, y, width, height;

    final List<String> lines;

    public InfoArea(int x, int y, int width, int height, List<String> lines) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.lines = lines;
    }

    public void render(class_332 graphics) {
        graphics.method_25294(this.x, this.y, this.x + this.width, this.y + this.height, 0xAA000000);

        // Starting 5 above the top and advancing field_2000 + 2 before each line puts the first
        // line at y + 6 when field_2000 is 9, with the same step for every later line.
        int y = this.y - 5;

        for (String line : lines) {
            y += (class_310.method_1551().field_1772.field_2000 + 2);
            graphics.method_25303(class_310.method_1551().field_1772, line, this.x + 5, y, 0xFFFFFFFF);
        }


    }

    public static int minWidth(List<String> lines) {
        class_327 font = class_310.method_1551().field_1772;
        int width = 0;
        for (String line : lines) {
            int widthForLine = font.method_1727(line);
            if (widthForLine > width) {
                width = widthForLine;
            }
        }

        return width;
    }

    /**
     * With field_2000 at 9 and 3 lines this gives 11 * 3 + 10 = 43.
     */
    public static int minHeight(List<String> lines) {
        class_327 font = class_310.method_1551().field_1772;
        return ((font.field_2000 + 2) * lines.size()) + 10;
    }

}
