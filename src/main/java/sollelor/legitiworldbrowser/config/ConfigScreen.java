/*
 * Screen that shows one group's entry widgets in a two-column grid under a centred title.
 * Positions are computed once, at construction, from the width returned by method_4486. Afterwards
 * the widgets only shift vertically, when method_25401 passes the scroll amount into move.
 * method_25426 registers the widgets on the first init only, and method_25419 returns to the
 * parent screen.
 */
package sollelor.legitiworldbrowser.config;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1041;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_7842;

@Environment (EnvType.CLIENT)
public class ConfigScreen extends class_437 {

    private final List<ConfigWidget<?>> widgets;
    private final class_7842 titleWidget;
    private final class_437 parent;
    private boolean hasBeenOpened;

    public ConfigScreen(Collection<Entry<?>> configEntries, String title, class_437 parent) {
        super(class_2561.method_43473());

        this.widgets = this.getAndFormatWidgets(configEntries);
        this.titleWidget = this.createTitleWidget(title);
        this.parent = parent;
    }

    private class_7842 createTitleWidget(String title) {
        class_2561 titleComponent = class_2561.method_43470(title);
        class_327 font = class_310.method_1551().field_1772;

        // Centres the title by taking half the window width minus half the text width, so a width
        // of 400 and a text width of 80 give x = 160.
        int x = class_310.method_1551().method_22683().method_4486()/2 - font.method_27525(titleComponent)/2;
        int y = 30;

        class_7842 widget = new class_7842(x, y, titleComponent, font);
        widget.method_48229(x, y);
        return widget;
    }

    private List<ConfigWidget<?>> getAndFormatWidgets(Collection<Entry<?>> configEntries) {
        class_1041 window = class_310.method_1551().method_22683();
        int halfGuiWidth = window.method_4486()/2;
        // The left column ends 10 left of centre and the right column starts 10 right of it, so a
        // half width of 200 puts the columns at x = 40 and x = 210.
        int leftestX = halfGuiWidth-ConfigWidget.CONFIG_WIDGET_WIDTH-10;
        int x = leftestX;
        int y = 65;

        List<ConfigWidget<?>> widgets = new LinkedList<>();
        for(Entry<?> configEntry : configEntries) {

            widgets.add(configEntry.getWidget(x, y));

            // After every second widget the next one wraps to the left column one row lower (20 +
            // 10 = 30). After an odd count it goes to the right column on the same row.
            if(widgets.size()%2 == 0) {
                x = leftestX;
                y += ConfigWidget.CONFIG_WIDGET_HEIGHT+10;
            } else {
                x = halfGuiWidth+10;
            }
        }

        return widgets;
    }

    @Override
    public void method_25394(class_332 guiGraphics, int i, int j, float f) {
        for(ConfigWidget<?> widget : this.widgets) {
            widget.method_25394(guiGraphics, i, j, f);
        }
        this.titleWidget.method_25394(guiGraphics, i, j, f);
    }

    @Override
    public void method_25426() {
        super.method_25426();
        // A second init (e.g. after a resize) closes the screen instead of re-adding the widgets
        if(this.hasBeenOpened) {
            class_310.method_1551().method_1507(null);
            return;
        }
        this.hasBeenOpened = true;
        for(ConfigWidget<?> widget : this.widgets) {
            this.method_25429(widget);
        }
    }

    private void move(boolean invert, int amount) {
        // The title moves together with the widgets, so the whole layout scrolls as one block.
        amount = invert ? -amount : amount;
        for(ConfigWidget<?> widget : this.widgets) {
            widget.method_46419(widget.method_46427()+amount);
        }
        this.titleWidget.method_46419(this.titleWidget.method_46427()+amount);
    }

    @Override
    public boolean method_25401(double d, double e, double f, double g) {
        // The fourth argument is truncated to an int and scaled by 10, so g = -2.0 shifts
        // everything by -20, and a magnitude under 1 moves nothing.
        this.move((g < 0), Math.abs((int) g)*10);
        return false;
    }

    @Override
    public void method_25419() {
        class_310.method_1551().method_1507(this.parent);
    }
}
