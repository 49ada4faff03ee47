/*
 * Generic named config value with a file key, a display name and a description. Subclasses define
 * how raw file text becomes a value (cast) and which widget edits it. loadFrom and write carry the
 * value to and from the config file.
 */
package sollelor.legitiworldbrowser.config;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment (EnvType.CLIENT)
public abstract class Entry<T> {

    private final String key;
    private final String description;
    private final String name;
    private T value;

    public Entry(String key, T defaultValue, String name, String description){
        this.key = key;
        this.value = defaultValue;
        this.description = description;
        this.name = name;
    }

    public String getKey() {
        return this.key;
    }

    public String getDescription() {
        return this.description;
    }

    public String getName() {
        return this.name;
    }

    public T get() {
        return this.value;
    }

    public void loadFrom(String raw) {
        this.value = this.cast(raw);
    }

    public void set(T value) {
        this.value = value;
    }

    protected abstract T cast(String raw);

    public void write(ConfigWriter writer) {
        writer.write(this.key, this.value);
    }

    protected abstract ConfigWidget<?> getWidget(int x, int y);

    // Returns backUp for text that is not a plain decimal int, so "abc", "" and null all give
    // backUp, since Integer.parseInt throws NumberFormatException for each of them.
    public static int parseInt(String raw, int backUp) {
        try {
            return Integer.parseInt(raw);
        } catch (NumberFormatException error) {
            return backUp;
        }
    }
}
