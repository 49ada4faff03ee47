package sollelor.legitiworldbrowser.screen.icon;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_332;

/**
 * An {@link Icon} which is drawn as an Item icon and forwards clicks to a {@link ClickCallback}.
 */
@Environment(EnvType.CLIENT)
public class ClickableIcon extends Icon {
    private final class_1799 item;
    /**
     * Must be non-null, because onClick calls it with no check; use ClickCallback.EMPTY for no
     * action.
     */
    private final ClickCallback callback;

    /**
     * Constructs an Icon with the given Item, position and size.
     * @param item Item Icon to render
     * @param x x pos of icon
     * @param y y pos of icon
     * @param width width of icon for onClick bounds
     * @param height height of icon for onClick bounds
     * @param callback called when the icon is clicked
     */
    public ClickableIcon(class_1799 item, int x, int y, int width, int height, ClickCallback callback) {
        // Width and height only set the click bounds; renderIcon draws the item at x, y whatever
        // its size.
        super(x, y, width, height);
        this.item = item;
        this.callback = callback;
    }

    @Override
    public void renderIcon(class_332 ctx) {
        ctx.method_51427(item, x, y);
    }

    public class_1799 getItemStack() {
        return item;
    }

    @Override
    public void onClick(int button) {
        // The button value is passed through as-is, so the callback decides which buttons matter.
        callback.onClick(button);
    }
}
