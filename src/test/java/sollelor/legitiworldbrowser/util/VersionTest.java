package sollelor.legitiworldbrowser.util;

import static org.junit.jupiter.api.Assertions.*;
import static sollelor.legitiworldbrowser.util.Version.Difference.*;

import org.junit.jupiter.api.Test;

class VersionTest {

    @Test
    void parse() {
        Version v = Version.parse("1.21.10");
        assertEquals("v1.21.10", v.toString());
        for (String bad : new String[] {"1.2", "1.2.x", "1..23", "10.20."}) {
            assertNull(Version.parse(bad), bad);
        }
    }

    @Test
    void compare() {
        Version v = new Version(1, 2, 3);
        assertEquals(INCALCULABLE, Version.compare(v, null));
        assertEquals(INCALCULABLE, Version.compare(null, v));
        assertEquals(MAJOR, Version.compare(v, new Version(2, 2, 3)));
        assertEquals(MINOR, Version.compare(v, new Version(1, 3, 3)));
        assertEquals(PATCH, Version.compare(v, new Version(1, 2, 4)));
        assertEquals(NONE, Version.compare(v, new Version(1, 2, 3)));

        assertEquals(NONE, Version.compare("1.2.3", "1.2.3"));
        assertEquals(NONE, Version.compare("1.2.3", "1.2.9"));
        assertEquals(MINOR, Version.compare("1.2.3", "1.3.3"));
        assertEquals(MAJOR, Version.compare("1.2.3", "2.2.3"));
        assertEquals(MAJOR, Version.compare("1.2.3", "bad"));
        assertEquals(MAJOR, Version.compare("bad", "1.2.3"));
    }
}
