/*
 * Accumulates "key: value" lines in memory and writes them to the file in one go on save,
 * replacing its earlier contents. Nothing touches the disk until save is called.
 */
package sollelor.legitiworldbrowser.config;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import sollelor.legitiworldbrowser.LegitiBrowser;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment (EnvType.CLIENT)
public class ConfigWriter {

    private final File file;
    private final StringBuilder builder;

    public ConfigWriter(String filePath) {
        this.file = new File(filePath);
        this.builder = new StringBuilder();
    }

    private boolean createFile() {
        if(!this.file.exists()) {
            try {
                this.file.createNewFile();
            } catch (IOException error) {
                LegitiBrowser.LOGGER.warn("Failed to create config file: {}", error.toString());
                return false;
            }
        }

        return true;
    }

    public void write(String key, Object value) {
        // The newline goes between lines, not after the last one, and the ": " separator matches
        // what ConfigReader splits on and trims.
        if(!this.builder.isEmpty()) {
            this.builder.append('\n');
        }
        this.builder.append(key).append(": ").append(value.toString());
    }

    public void save() {
        // If the file cannot be created, the save is skipped with a warning, and write errors are
        // also only logged.
        if(this.createFile()) {
            try (FileWriter writer = new FileWriter(this.file)) {
                writer.write(this.builder.toString());
            } catch (IOException error) {
                LegitiBrowser.LOGGER.warn("Failed to save config file: {}", error.toString());
            }
        }
    }
}
