/*
 * Tests config entries and ConfigManager without the game: a boolean entry and a three-choice
 * radio entry in one group are written to a file and read back into new instances.
 */
package sollelor.legitiworldbrowser.config;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigTest {
    BooleanEntry flag = new BooleanEntry("flag", false, "Flag", "");
    RadioEntry mode = new RadioEntry("mode", new String[] {"A", "B", "C"}, 1, "Mode", "");

    ConfigManager manager(Path file) {
        EntryGroup group = new EntryGroup("Group");
        group.addEntry(flag);
        group.addEntry(mode);
        ConfigManager manager = new ConfigManager(file.toString());
        manager.addGroup(group);
        return manager;
    }

    @Test
    void roundTripsThroughFile(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("config");
        flag.set(true);
        mode.cycle();
        manager(file).write();
        // A new ConfigTest has fresh entries at their defaults, so the values it loads can only
        // come from the file.
        ConfigTest fresh = new ConfigTest();
        fresh.manager(file).load();
        assertTrue(fresh.flag.get());
        assertEquals("C", fresh.mode.get());
        assertEquals(2, fresh.mode.getIndex());

        // The flag line has no colon and is ignored, so the flag stays false; the radio entry
        // stores the index of its choice, so 0 reads back as A.
        Files.writeString(file, "flag true\nmode: 0");
        fresh = new ConfigTest();
        fresh.manager(file).load();
        assertFalse(fresh.flag.get());
        assertEquals("A", fresh.mode.get());
    }

    @Test
    void radioAndBooleanEntries() {
        assertEquals(1, mode.getIndex());
        assertEquals("B", mode.get());
        // Cycling wraps around: from index 1, two steps go to 2 and then to 0.
        mode.cycle();
        mode.cycle();
        assertEquals(0, mode.getIndex());
        assertEquals("A", mode.get());
        mode.loadFrom("2");
        assertEquals(2, mode.getIndex());
        assertEquals("C", mode.get());

        flag.loadFrom("true");
        assertTrue(flag.get());
        // Only "true" sets the flag; any other text, such as "yes", clears it.
        flag.loadFrom("yes");
        assertFalse(flag.get());
    }
}
