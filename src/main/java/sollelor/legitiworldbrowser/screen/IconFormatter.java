package sollelor.legitiworldbrowser.screen;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

/**
 * Lays out a 9-by-3 grid of 18-pixel slots centred on the window, and maps mouse positions back to
 * slot indices.
 */
@Environment(EnvType.CLIENT)
public class IconFormatter {


    /**
     * GUI_WIDTH is 162 + 16 = 178 and GUI_HEIGHT is 54 + 19 + 19 = 92. The 89 and 46 offsets below
     * are their halves.
     */
    public static final int ITEM_PADDING_X = 8, ITEM_PADDING_Y = 19, ITEM_PADDING_BETWEEN = 18,
            ICONS_WIDTH = 162, ICONS_HEIGHT = 54, GUI_WIDTH = ICONS_WIDTH + (ITEM_PADDING_X * 2), GUI_HEIGHT = ICONS_HEIGHT + ITEM_PADDING_Y + 19;

    private final int guiX, guiY, guiMaxX, guiMaxY;
    /**
     * -1 means no slot has been handed out yet, so the first nextItemPos call yields slot 0.
     */
    private int itemIndex;

    public IconFormatter() {
        int screenWidth = class_310.method_1551().method_22683().method_4486(),
            screenHeight = class_310.method_1551().method_22683().method_4502();

        this.guiX = (screenWidth / 2) - 89;
        this.guiY = (screenHeight / 2) - 46;
        this.guiMaxX = this.guiX + GUI_WIDTH;
        this.guiMaxY = this.guiY + GUI_HEIGHT;
        this.itemIndex = -1;
    }

    public int getGuiX() {
        return guiX;
    }

    public int getGuiY() {
        return guiY;
    }

    public int getMaxGuiX() {
        return guiMaxX;
    }

    public int getMaxGuiY() {
        return guiMaxY;
    }

    public void resetItemIndex() {
        itemIndex = -1;
    }

    /**
     * Index 10 gives column 1, row 1: x = guiX + 8 + 18, y = guiY + 19 + 18. Indices past 26 keep
     * going into lower rows.
     */
    public int[] getItemPos(int customItemIndex) {
        int itemX = guiX + ITEM_PADDING_X + (ITEM_PADDING_BETWEEN * (customItemIndex % 9));
        int itemY = guiY + ITEM_PADDING_Y + ((customItemIndex / 9) * ITEM_PADDING_BETWEEN);
        return new int[]{itemX, itemY};
    }

    public int[] nextItemPos() {
        itemIndex++;
        // Wraps after 27 so icons never go below the third row.
        if (itemIndex == 27) {
            itemIndex = 0;
            // Back to top left
            return getItemPos(0);
        }
        return getItemPos(itemIndex);
    }

    /**
     *
     * @param mouseX x coordinate of mouse
     * @param mouseY y coordinate of mouse
     * @param list   list of icons, each with a set x y
     * @param <T> object type
     * @return The object at the given pos, or null if no object there
     */

    public <T> T getIconAt(int mouseX, int mouseY, List<T> list) {
        // The right bound stops 10 pixels short of the panel edge. The bottom bound allows rows
        // past the third, whose indices the size check below discards.
        if (mouseX >= guiX + ITEM_PADDING_X && mouseX <= guiMaxX - 10 && mouseY >= guiY + ITEM_PADDING_Y && mouseY <= guiMaxY) {

            // Want to convert pixels into slots

            int slotX = (mouseX - (guiX + ITEM_PADDING_X)) / ITEM_PADDING_BETWEEN;
            int slotY = (mouseY - (guiY + ITEM_PADDING_Y)) / ITEM_PADDING_BETWEEN;

            int index = slotX + (Math.max(0, slotY * 9)); // -1 ignored

            return index < list.size() && index >= 0 ? list.get(index) : null;
        }
        return null;
    }

}
