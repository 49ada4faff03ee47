/*
 * Holds up to eighteen clickable item icons in two rows of nine, one row below the screen's icon
 * grid and one above it. Slots 0–8 of the array are the bottom row and 9–17 the top row. Each
 * row's x positions start 8 pixels right of the formatter's GUI x, with an 18-pixel step. The
 * constructor always puts next and previous arrows at bottom slots 8 and 0. Screens add their own
 * icons, then send render, click and hover checks here.
 */
package sollelor.legitiworldbrowser.screen;

import sollelor.legitiworldbrowser.screen.icon.ClickCallback;
import sollelor.legitiworldbrowser.screen.icon.ClickableIcon;
import sollelor.legitiworldbrowser.util.ItemBuilder;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_9334;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.Range;

@Environment(EnvType.CLIENT)
public class ScreenToolbar {

    private final IconScreen<?> screen;
    /**
     * Unused slots stay null, and every loop skips them.
     */
    private final ClickableIcon[] icons;
    private final int BOTTOM_ROW_Y;
    private final int TOP_ROW_Y;

    public ScreenToolbar(IconScreen<?> screen, ClickCallback nextCallback, ClickCallback lastCallback) {
        this.screen = screen;
        this.icons = new ClickableIcon[18];

        // The bottom row sits 77 pixels below the GUI top (6 × 12 + 5), and the top row sits 23
        // pixels above it. Both values are read from the formatter once, in the constructor.
        this.BOTTOM_ROW_Y = screen.formatter.getGuiY() + 6 * 12 + 5;
        this.TOP_ROW_Y = screen.formatter.getGuiY() - 23;

        generateArrowIcons(nextCallback, lastCallback);
    }

    public void addIconToBottomRow(@Range(from = 0, to = 8) int index, class_1799 icon, ClickCallback callback) {
        int x = screen.formatter.getGuiX() + 8;

        icons[index] = new ClickableIcon(icon, x + (18 * index), BOTTOM_ROW_Y, 18, 18, callback);
    }

    public void addIconToTopRow(@Range(from = 0, to = 8) int index, class_1799 icon, ClickCallback callback) {
        int x = screen.formatter.getGuiX() + 8;

        // Offset by 9 so top-row icons never overwrite bottom-row slots.
        icons[index + 9] = new ClickableIcon(icon, x + (18 * index), TOP_ROW_Y, 18, 18, callback);
    }

    public void render(class_332 ctx) {
        for (ClickableIcon icon : icons) {
            if (icon != null) {
                ctx.method_51427(icon.getItemStack(), icon.x, icon.y);
            }
        }
    }

    /**
     * Only the first icon in array order that contains the point is clicked, so bottom-row slots
     * win if two icons overlap. A true result tells the caller the click was used.
     */
    public boolean onClick(int button, int mouseX, int mouseY) {
        for (ClickableIcon icon : icons) {
            if (icon != null && icon.contains(mouseX, mouseY)) {
                icon.onClick(button);
                class_339.method_62888(class_310.method_1551().method_1483());
                return true;
            }
        }

        return false;
    }

    /**
     * Scans in the same order as onClick, so the icon reported as hovered is the one a click would
     * trigger.
     */
    public @Nullable ClickableIcon checkForIconAt(int mouseX, int mouseY) {
        for (ClickableIcon icon : icons) {
            if (icon != null && icon.contains(mouseX, mouseY)) {
                return icon;
            }
        }

        return null;
    }

    private void generateArrowIcons(ClickCallback nextCallback, ClickCallback prevCallback) {
        addIconToBottomRow(8, generateArrowIcon("MHF_ArrowRight", "§fNext Page"), nextCallback);
        addIconToBottomRow(0, generateArrowIcon("MHF_ArrowLeft", "§fPrevious Page"), prevCallback);
    }

    /**
     * Builds an item from the named head with the given title, and hides one data component.
     */
    private class_1799 generateArrowIcon(String headName, String title) {
        return new ItemBuilder(class_1802.field_8575)
                .headOfUsername(headName)
                .title(title)
                .hide(class_9334.field_49617)
                .build();
    }
}
