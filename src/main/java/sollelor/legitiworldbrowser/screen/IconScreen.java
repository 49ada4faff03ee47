/*
 * Base screen for a paged grid of item icons: it draws a background chosen by LegitiConfig, hands
 * content drawing to the subclass, then finds the icon under the mouse and draws its highlight and
 * tooltip on top. Icon positions come from an IconFormatter made with the screen, and the pages
 * come from a PageManager that subclasses fill through supplyNodes and supplyDefaultNodes. Clicks
 * arrive through onClick from the mouse mixin.
 */
package sollelor.legitiworldbrowser.screen;

import java.util.LinkedList;

import sollelor.legitiworldbrowser.LegitiConfig;
import sollelor.legitiworldbrowser.screen.icon.ClickableIcon;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_9334;

import org.jetbrains.annotations.NotNull;

@Environment(EnvType.CLIENT)
public abstract class IconScreen<T> extends class_437 {

    public static final class_2960
            RAINBOW_BACKGROUND = class_2960.method_60655("legitiworldbrowser", "textures/gui/rainbow.png"),
            CLASSIC_BACKGROUND = class_2960.method_60655("legitiworldbrowser", "textures/gui/classic.png"),
            RED_BACKGROUND = class_2960.method_60655("legitiworldbrowser", "textures/gui/red.png"),
            GREEN_BACKGROUND = class_2960.method_60655("legitiworldbrowser", "textures/gui/green.png"),
            YELLOW_BACKGROUND = class_2960.method_60655("legitiworldbrowser", "textures/gui/yellow.png"),
            PINK_BACKGROUND = class_2960.method_60655("legitiworldbrowser", "textures/gui/pink.png")
    ;

    /**
     * Order matters: LegitiConfig.SCREEN_TYPE.getIndex() selects an entry here, so index 0 is the
     * rainbow texture and index 5 the pink one.
     */
    public static final class_2960[] BACKGROUNDS = {RAINBOW_BACKGROUND, CLASSIC_BACKGROUND, RED_BACKGROUND, GREEN_BACKGROUND, YELLOW_BACKGROUND, PINK_BACKGROUND};

    /**
     * Built together with the screen, so the grid origin reflects the window size at construction
     * and is not recomputed on later inits.
     */
    IconFormatter formatter = new IconFormatter();
    ClickableIcon hoveredIcon;


    PageManager<T> pageManager;

    // A second init (e.g. on resize) closes the screen unless allowNextResize was called
    private boolean hasBeenOpened;

    public IconScreen(String narrationTitle, PageManager<T> pageManager) {
        super(class_2561.method_43470(narrationTitle));
        this.pageManager = pageManager;
    }


    @Override
    public final void method_25426() {
        // Any init after the first, unless allowNextResize cleared the flag, asks the client to
        // switch to no screen; initScreen is still called afterwards in both cases.
        if (this.hasBeenOpened) {
            class_310.method_1551().method_1507(null);
        } else {
            this.hasBeenOpened = true;
        }
        this.initScreen();
    }

    @Override
    public final void method_25394(@NotNull class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {


        class_2960 background = BACKGROUNDS[LegitiConfig.SCREEN_TYPE.getIndex()];

        guiGraphics.method_25290(
                class_10799.field_56883,
                background,
                formatter.getGuiX(),
                formatter.getGuiY(),
                0, 0, 175, 101, 352, 332
        );

        // Hover lookup and the highlight run after the subclass has drawn, so the tooltip and
        // white overlay land above the icons.
        renderScreen(guiGraphics, mouseX, mouseY, partialTick);

        refreshHoveredIcon(mouseX, mouseY);

        renderHoveredItem(guiGraphics, mouseX, mouseY);


    }

    private void renderHoveredItem(class_332 graphics, int mouseX, int mouseY) {
        if (hoveredIcon != null) {
            renderTooltip(graphics, mouseX, mouseY);
            renderHighlight(graphics);
        }
    }

    private void renderHighlight(class_332 graphics) {
        // The 16 by 16 overlay at alpha 0x99 is drawn only for icons whose y is at or below the
        // grid's top edge.
        if (hoveredIcon.y >= formatter.getGuiY()) {
            graphics.method_25294(hoveredIcon.x, hoveredIcon.y, hoveredIcon.x + 16, hoveredIcon.y + 16, 0x99FFFFFF);
        }
    }

    public void refreshHoveredIcon(int mouseX, int mouseY) {
        // The manager returns null while its group waits for a page; in that case hoveredIcon
        // keeps whatever it held on the previous frame.
        if (pageManager.getCurrentIcons() != null) {
            hoveredIcon = formatter.getIconAt(mouseX, mouseY, pageManager.currentPageGroup.getCurrentIcons());
        }
    }

    /**
     * Builds the group and makes it the default before the subclass's onSupply hook sees the
     * nodes.
     */
    public void supplyDefaultNodes(LinkedList<T> nodes) {
        pageManager.addDefaultGroup(nodes);
        onSupply(nodes);
    }

    public void supplyNodes(LinkedList<T> nodes) {
        pageManager.addGroup(nodes);
        onSupply(nodes);
    }

    private void renderTooltip(class_332 graphics, int mouseX, int mouseY) {
        if (hoveredIcon != null) {
            class_1799 stack = hoveredIcon.getItemStack();
            graphics.method_51437(
                    this.field_22793,
                    class_465.method_25408(class_310.method_1551(), stack),
                    stack.method_32347(),
                    mouseX,
                    mouseY,
                    stack.method_58694(class_9334.field_54198)
            );
        }
    }

    /**
     * Clears the reopen flag so that the next init, such as one after a resize, does not close the
     * screen.
     */
    public void allowNextResize() {
        this.hasBeenOpened = false;
    }

    public abstract void onSupply(LinkedList<T> nodes);

    public abstract void renderScreen(@NotNull class_332 guiGraphics, int mouseX, int mouseY, float partialTick);

    public abstract void initScreen();

    public abstract void onClick(int button, int mouseX, int mouseY);

}
