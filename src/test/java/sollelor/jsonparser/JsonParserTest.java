/*
 * Checks JsonParser by feeding it text one character at a time and reading the flattened result
 * back through Json's dotted-path lookups, where nested object keys are joined with dots and list
 * items are keyed by their index.
 */
package sollelor.jsonparser;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class JsonParserTest {

    /**
     * Every test drives the parser the same way: beforeStart once, then onChar for each character,
     * with no end call, so the whole result must be in json once the last character is read; the
     * json passed in is returned.
     */
    public static Json parse(String text, Json json) {
        JsonParser parser = new JsonParser(json);
        parser.beforeStart();
        for (char chr : text.toCharArray()) parser.onChar(chr);
        return json;
    }

    @Test
    void flattensNestedObjectsAndLists() {
        Json json = parse("[{\"name\": \"a\", \"o\": {\"b\": {\"c\": 1}, \"d\": 2}}, {\"name\": \"b\", \"list\": [3, \"x\", 4]}]", new Json());
        assertEquals("a", json.findString("0.name"));
        assertEquals(1, json.findInt("0.o.b.c"));
        assertEquals(2, json.findInt("0.o.d"));
        assertEquals("b", json.findString("1.name"));
        assertEquals(3, json.findInt("1.list.0"));
        assertEquals("x", json.findString("1.list.1"));
        assertEquals(4, json.findInt("1.list.2"));
        // Seven entries are the seven leaf values above; objects and lists add no entry of their
        // own.
        assertEquals(7, json.getAllEntries().size());
    }

    @Test
    void readsValues() {
        Json json = parse("{\"s\": \"q\\\"b\\\\s\\nt\\t/\", \"n\": -12, \"d\": 3.25, \"t\": true, \"f\": false, \"z\": null, \"e\": {}, \"l\": 5}", new Json());
        assertEquals("q\"b\\s\nt\t/", json.findString("s"));
        assertEquals(-12L, json.findLong("n"));
        assertEquals(3.25f, json.findFloat("d"));
        assertTrue(json.findBoolean("t"));
        assertFalse(json.findBoolean("f"));
        assertTrue(json.find("z").isNull());
        // An empty object reads back as null, the same as a JSON null.
        assertTrue(json.find("e").isNull());
        assertEquals(5, json.findInt("l"));
        assertTrue(parse("{}", new Json()).getAllEntries().isEmpty());
    }
}
