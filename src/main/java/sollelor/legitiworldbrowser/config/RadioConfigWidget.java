/*
 * Button for a RadioEntry, labelled "name: option", where each press advances the entry to its
 * next option (wrapping after the last) and relabels the button from the new value.
 */
package sollelor.legitiworldbrowser.config;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

@Environment (EnvType.CLIENT)
public class RadioConfigWidget extends ConfigWidget<RadioEntry> {

    protected RadioConfigWidget(int x, int y, RadioEntry configEntry) {
        super(x, y,
                makeComponent(configEntry),
                (button) -> {
                    configEntry.cycle();
                    button.method_25355(makeComponent(configEntry));
                },
                configEntry);
    }

    private static class_2561 makeComponent(RadioEntry configEntry) {
        return class_2561.method_43470(configEntry.getName() + ": " + configEntry.get());
    }
}
