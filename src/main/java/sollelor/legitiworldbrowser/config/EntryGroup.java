/*
 * Named collection of entries that can be filled from a reader, written out, or shown as one
 * ConfigScreen. Entries live in a HashMap, so file order and widget layout follow hash order
 * rather than insertion order.
 */
package sollelor.legitiworldbrowser.config;

import java.util.Collection;
import java.util.HashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_437;

@Environment (EnvType.CLIENT)
public class EntryGroup {

    private final HashMap<String, Entry<?>> entries;
    private final String name;

    public EntryGroup(String groupName) {
        this.entries = new HashMap<>();
        this.name = groupName;
    }

    public void addEntry(Entry<?> entry) {
        // Entries are keyed by display name, not file key, so a second entry with the same name
        // replaces the first, and getEntry expects a name.
        this.entries.put(entry.getName(), entry);
    }

    public void readFrom(ConfigReader reader) {
        reader.read(this);
    }

    public Entry<?> getEntry(String key) {
        return this.entries.get(key);
    }

    public Collection<Entry<?>> getEntries() {
        return this.entries.values();
    }

    public void writeTo(ConfigWriter writer) {
        for(Entry<?> entry : this.getEntries()) {
            entry.write(writer);
        }
    }

    public ConfigScreen makeScreen(class_437 parent) {
        return new ConfigScreen(this.getEntries(), this.name, parent);
    }
}
