/*
 * Holds the config groups in the order they were added and moves them to and from a single file.
 * load builds one ConfigReader, which parses the file once, then fills each group from it. write
 * gathers every group's entries into one ConfigWriter, then saves once, so groups never overwrite
 * each other's output.
 */
package sollelor.legitiworldbrowser.config;

import java.util.LinkedList;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment (EnvType.CLIENT)
public class ConfigManager {

    private final String filePath;
    private final LinkedList<EntryGroup> entryGroups;

    public ConfigManager(String filePath) {
        this.filePath = filePath;
        this.entryGroups = new LinkedList<>();
    }

    public void addGroup(EntryGroup entryGroup) {
        this.entryGroups.add(entryGroup);
    }

    public void load() {
        ConfigReader reader = new ConfigReader(filePath);
        for(EntryGroup entryGroup : this.entryGroups) {
            reader.read(entryGroup);
        }
    }

    public void write() {
        ConfigWriter writer = new ConfigWriter(this.filePath);
        for(EntryGroup entryGroup : this.entryGroups) {
            entryGroup.writeTo(writer);
        }
        writer.save();
    }
}
