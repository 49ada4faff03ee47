package sollelor.legitiworldbrowser.screen.icon;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;

/**
 * Something drawn at a position in a screen, with a box that takes clicks.
 */
@Environment(EnvType.CLIENT)
public abstract class Icon {
    public final int x, y;
    private final int width, height;

    public Icon(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public abstract void renderIcon(class_332 ctx);

    public abstract void onClick(int button);

    /** @return whether the point lies inside the icon's box */
    public boolean contains(int mouseX, int mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }
}
