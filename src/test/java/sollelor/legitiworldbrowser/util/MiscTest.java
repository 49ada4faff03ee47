package sollelor.legitiworldbrowser.util;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.class_1802;

import org.junit.jupiter.api.Test;

class MiscTest {

    @Test
    void formatsUUIDsAndRatios() {
        assertEquals("0123abcd-4567-89ef-0123-456789abcdef", Misc.insertHyphensIntoTrimmedUUID("0123abcd456789ef0123456789abcdef"));
        assertEquals("0", Misc.ratioAsString(0, 5));
        assertEquals("0", Misc.ratioAsString(5, 0));
        assertEquals("0.5", Misc.ratioAsString(1, 2));
        assertEquals("0.333", Misc.ratioAsString(1, 3));
    }

    @Test
    void formatsElapsedTime() {
        long now = System.currentTimeMillis() / 1000;
        assertEquals("Never", Misc.unixTimeSecondsToString(-1));
        assertTrue(Misc.unixTimeSecondsToString(now - 30).matches("(30|31)s"));
        assertTrue(Misc.unixTimeSecondsToString(now - 125).matches("2m (5|6)s"));
        assertTrue(Misc.unixTimeSecondsToString(now - 2 * 3600 - 180).matches("2h 3m [01]s"));
        assertTrue(Misc.unixTimeSecondsToString(now - 3 * 86400 - 3600).matches("3d 1h 0m [01]s"));
        assertTrue(Misc.unixTimeSecondsToString(now - 365 * 86400).matches("1y 0d 0h 0m [01]s"));
    }

    @Test
    void validatesInput() {
        assertEquals("hello%20World_2", Misc.makeQueryURLSafe("hello World_2!?&"));
        assertTrue(Misc.validateUsername("Steve_1234567890"));
        assertFalse(Misc.validateUsername("Steve_12345678901"));
        assertFalse(Misc.validateUsername("bad-name"));
        assertTrue(Misc.isValidNonHyphenatedUUID("0123abcd456789ef0123456789abcdef"));
        assertFalse(Misc.isValidNonHyphenatedUUID("0123abcd456789ef0123456789abcde"));
        assertFalse(Misc.isValidNonHyphenatedUUID("0123abcd456789ef0123456789abcdeg"));
    }

    @Test
    void unknownIconItem() {
        assertEquals(class_1802.field_8575, new ItemBuilder("minecraft:no_such_item").build().method_7909());
    }
}
