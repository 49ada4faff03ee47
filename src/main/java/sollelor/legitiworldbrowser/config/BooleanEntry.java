/*
 * Boolean config entry that turns raw file text into a value and supplies a toggle widget for the
 * config screen.
 */
package sollelor.legitiworldbrowser.config;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment (EnvType.CLIENT)
public class BooleanEntry extends Entry<Boolean> {

    public BooleanEntry(String key, boolean defaultValue, String name, String description) {
        super(key, defaultValue, name, description);
    }

    @Override
    protected Boolean cast(String toCast) {
        // Only the exact text "true" yields true, so "True", "1" or anything else loads as false.
        return toCast.equals("true");
    }

    @Override
    protected ConfigWidget<BooleanEntry> getWidget(int x, int y) {
        return new BooleanConfigWidget(x, y, this);
    }
}
