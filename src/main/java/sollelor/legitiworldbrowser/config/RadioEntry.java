/*
 * String entry limited to a fixed list of options, with an index kept alongside the stored value.
 * The file holds the index rather than the option text, and cast turns that index back into an
 * option.
 */
package sollelor.legitiworldbrowser.config;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment (EnvType.CLIENT)
public class RadioEntry extends Entry<String> {

    private final String[] values;
    private int index;

    public RadioEntry(String key, String[] values, int defaultValueIndex, String name, String description) {
        super(key, values[defaultValueIndex], name, description);
        this.values = values;
        this.index = defaultValueIndex;
    }

    @Override
    protected String cast(String toCast) {
        int parsed = parseInt(toCast, 0);
        // Unparseable or out-of-range text falls back to option 0, so with 3 options both "5" and
        // "x" load values[0].
        this.index = parsed >= 0 && parsed < this.values.length ? parsed : 0;
        return this.values[this.index];
    }

    public void cycle() {
        this.index = (this.index == this.values.length-1) ? 0 : this.index+1;
        this.set(this.values[this.index]);
    }

    public int getIndex() {
        return this.index;
    }

    @Override
    public void write(ConfigWriter writer) {
        writer.write(this.getKey(), this.index);
    }

    @Override
    protected ConfigWidget<?> getWidget(int x, int y) {
        return new RadioConfigWidget(x, y, this);
    }
}
