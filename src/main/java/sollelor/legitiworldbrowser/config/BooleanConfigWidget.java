/*
 * Button widget for a BooleanEntry, where each press flips the entry's stored value and rebuilds
 * the label to match the new state.
 */
package sollelor.legitiworldbrowser.config;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

@Environment (EnvType.CLIENT)
public class BooleanConfigWidget extends ConfigWidget<BooleanEntry> {

    protected BooleanConfigWidget(int x, int y, BooleanEntry configEntry) {
        super(
                x, y,
                makeComponent(configEntry),
                (widget) -> {
                    // The entry is flipped before the label is rebuilt, so makeComponent reads the
                    // new value and picks its colour from it.
                    configEntry.set(!configEntry.get());
                    widget.method_25355(makeComponent(configEntry));
                },
                configEntry);
    }

    private static class_2561 makeComponent(BooleanEntry entry) {
        return class_2561.method_43470(entry.getName())
                .method_54663(entry.get() ? 0xFF00FF00 : 0xFFDF5050);
    }
}
