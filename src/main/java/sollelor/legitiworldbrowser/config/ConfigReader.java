/*
 * Parses a "key: value" text file once, at construction, into a map of raw strings. read then
 * copies matching values into a group's entries, and keys absent from the file leave an entry's
 * current value untouched.
 */
package sollelor.legitiworldbrowser.config;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;

import sollelor.legitiworldbrowser.LegitiBrowser;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment (EnvType.CLIENT)
public class ConfigReader {

    private final HashMap<String, String> rawEntries;
    private final File file;

    public ConfigReader(String filePath) {
        this.file = new File(filePath);
        this.rawEntries = new HashMap<>();
        this.readFile();
    }

    private void readFile() {
        try {
            List<String> content = Files.readAllLines(this.file.toPath());
            for(String line : content) {
                if(line.isBlank()) continue;

                // A line with a second colon splits into three or more parts and is skipped, so
                // values cannot contain ':'. A line with no colon, such as "key:", is skipped too,
                // and a repeated key overwrites the earlier one.
                String[] key = line.split(":");
                if(key.length != 2) continue;
                this.rawEntries.put(key[0].trim(), key[1].trim());
            }
        } catch (IOException error) {
            // All lines are read before the loop, so on failure the map stays empty and read
            // changes nothing.
            LegitiBrowser.LOGGER.warn("Error reading config file: {}", error.toString());
        }
    }

    public void read(EntryGroup group) {
        for(Entry<?> configEntry : group.getEntries()) {
            String rawValue = this.rawEntries.get(configEntry.getKey());
            if(rawValue != null) {
                configEntry.loadFrom(rawValue);
            }
        }
    }
}
