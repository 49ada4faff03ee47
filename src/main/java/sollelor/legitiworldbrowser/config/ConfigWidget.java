/*
 * Base button for the entry widgets, with a fixed size of 150 by 20, that keeps a reference to its
 * entry and shows the entry's description as a tooltip. Subclasses supply the label and the press
 * action, which in the shown subclasses changes the entry and then relabels the button.
 */
package sollelor.legitiworldbrowser.config;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_7919;

@Environment (EnvType.CLIENT)
public class ConfigWidget<T extends Entry<?>> extends class_4185 {

    public static final int CONFIG_WIDGET_HEIGHT = 20;
    public static final int CONFIG_WIDGET_WIDTH = 150;

    private final T configEntry;

    protected ConfigWidget(int x, int y, class_2561 message, class_4185.class_4241 onPress, T configEntry) {
        super(x, y, CONFIG_WIDGET_WIDTH, CONFIG_WIDGET_HEIGHT, message, onPress, field_40754);
        this.configEntry = configEntry;
        this.method_47400(class_7919.method_47407(this.createTooltipComponent(configEntry.getDescription())));
    }

    private class_2561 createTooltipComponent(String description) {
        // An empty description gives the component from method_43473 instead of a literal one.
        if(description.isEmpty()) {
            return class_2561.method_43473();
        }
        return class_2561.method_43470(description);
    }

    public T getConfigEntry() {
        return configEntry;
    }

    @Override
    protected void method_75752(class_332 guiGraphics, int i, int j, float f) {
        method_75794(guiGraphics);
        method_75793(guiGraphics.method_75787(this, class_332.class_12228.field_63852));
    }
}
