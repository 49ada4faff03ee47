/*
 * Streaming JSON reader that takes one character at a time and flattens everything into the
 * supplied Json, keying each scalar by its dotted container path. parse either hands the character
 * to the scalar being accumulated in sb (string, number, boolean or null) or treats it as
 * structure: braces and brackets push and pop ParseState entries, while quotes, colons and commas
 * switch between reading a key and a value. Each finished scalar goes through addJsonObject, which
 * builds the key from the stack and clears sb and currentKey. beforeStart must run before the
 * first onChar because it creates the stack and the buffer.
 */
package sollelor.jsonparser;

import java.util.Stack;

import sollelor.jsonparser.value.BoolValue;
import sollelor.jsonparser.value.DoubleValue;
import sollelor.jsonparser.value.JsonValue;
import sollelor.jsonparser.value.NullValue;
import sollelor.jsonparser.value.StringValue;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(value = EnvType.CLIENT)
public class JsonParser implements JsonInputStream {
    /**
     * Which scalar, if any, sb is currently collecting; NONE means the next character is read as
     * structure.
     */
    private ReadingState readingState;
    /**
     * Set after a backslash inside a string, so the next character goes through getEscapeCode
     * instead of being taken literally.
     */
    private boolean stringIsEscaped;
    private int unicodeStart = -1;
    /**
     * Open objects and lists; iterating goes outermost first, and every entry contributes to the
     * key prefix of each stored value.
     */
    private Stack<ParseState> stack;
    private final Json json;
    /**
     * One buffer shared by whichever scalar is in progress; it is emptied after each key or value.
     */
    private StringBuilder sb;
    /**
     * Decides whether the next closed string becomes a key or a StringValue.
     */
    private State state;
    /**
     * Most recent key not yet used by a value; a list start clears it, so list elements are keyed
     * only by index.
     */
    private String currentKey;

    @Environment(value = EnvType.CLIENT)
    private enum ReadingState {
        STRING,
        NUMBER,
        BOOLEAN,
        NULL,
        NONE
    }

    public JsonParser(Json json) {
        this.json = json;
    }

    @Override
    public void beforeStart() {
        state = State.READ_VALUE;
        currentKey = null;
        stack = new Stack<>();
        sb = new StringBuilder();
        readingState = ReadingState.NONE;
    }

    /**
     * A false result makes parse also treat the same character as structure: in [1,2] the ']' both
     * completes 2 and closes the list.
     */
    private boolean consumedReadingState(char chr) {
        switch (readingState) {
            case STRING -> onStringCharacter(chr);
            case NUMBER -> { return onNumberCharacter(chr); }
            case BOOLEAN -> onBooleanCharacter(chr);
            case NULL -> onNullCharacter(chr);
        }
        return true; // Only a number can end on a character it doesn't consume
    }

    @Override
    public void onChar(char chr) {
        // Any exception from parse becomes an InvalidJSONException that carries only the
        // original's string form. One example is EmptyStackException when a comma or a finished
        // scalar appears with no open container.
        try {
            parse(chr);
        } catch (Exception e) {
            throw new InvalidJSONException("Caused by: " + e);
        }
    }

    private void parse(char chr) {
        if (readingState != ReadingState.NONE) {
            if (consumedReadingState(chr)) return;
        }
        switch (chr) {
            // STRING START
            case '"' -> readingState = ReadingState.STRING;
            // OBJECT SEPARATOR
            case ',' -> {
                // In a list, a comma moves to the next index and expects another value; in an
                // object, the next string is a key.
                if (stack.peek().isList()) {
                    stack.peek().incrementIndex();
                    state = State.READ_VALUE;
                } else {
                    state = State.READ_KEY;
                }
            }
            // NUMBER START
            case '-', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' -> {
                // The first character stays in sb; later digits, '.', exponents and signs are
                // taken by onNumberCharacter.
                readingState = ReadingState.NUMBER;
                sb.append(chr);

            }
            // VALUE SEPARATOR
            case ':' -> state = State.READ_VALUE;
            // LIST BEGIN
            case '[' -> {
                // The list remembers the key it was opened under, so for "a":[x] the value x is
                // stored under "a.0".
                stack.push(new ParseState(currentKey, true));
                currentKey = null;
            }
            // LIST END
            case ']' -> stack.pop();
            // BOOLEAN START
            case 'f', 't' -> {
                // Only the first letter decides the value; onBooleanCharacter then counts the
                // remaining letters.
                readingState = ReadingState.BOOLEAN;
                sb.append(chr);

            }
            // NULL START
            case 'n' -> {
                readingState = ReadingState.NULL;
                sb.append(chr);
            }
            // OBJECT BEGIN
            case '{' -> {
                // currentKey is left set as the object's prefix until the first inner key replaces
                // it. This lets '}' recognise an empty object.
                stack.push(new ParseState(currentKey));
                state = State.READ_KEY;
            }
            // OBJECT END
            case '}' -> {
                if (currentKey != null) { // Handle empty objects
                    // The inner object is popped first so the null lands under the enclosing path:
                    // {"e":{}} stores "e" as null.
                    stack.pop();
                    addJsonObject(currentKey, new NullValue());
                    currentKey = null;
                } else {
                    stack.pop();
                }
            }
            // Whitespace and any other character outside a scalar are ignored.
            default -> { }
        }
    }

    @Override
    public void onEnd() {
        // Unused
    }

    /**
     * Returns the same Json given to the constructor, holding every value stored so far.
     */
    public Json getJson() {
        return json;
    }

    /**
     * Checks in priority order: pending unicode hex digits, then the character after a backslash,
     * then a new backslash, then the closing quote, and otherwise appends a literal.
     */
    private void onStringCharacter(char chr) {
        if (unicodeStart >= 0) { // the four hex digits of a unicode escape
            if (sb.append(chr).length() - unicodeStart < 4) return;
            char decoded = (char) Integer.parseInt(sb.substring(unicodeStart), 16);
            sb.setLength(unicodeStart);
            sb.append(decoded);
            unicodeStart = -1;
            return;
        }

        if (stringIsEscaped) {
            // For 'u' only the start index is recorded; the hex digits arrive over the next four
            // calls.
            if (chr == 'u') unicodeStart = sb.length();
            else sb.append(getEscapeCode(chr));
            stringIsEscaped = false;
            return;
        }

        if (chr == '\\') {
            stringIsEscaped = true;
            return;
        }

        if (chr == '"') {
            readingState = ReadingState.NONE;
            // A closed key is held in currentKey, and a closed value is stored. The state then
            // flips so the next string plays the other role.
            switch (state) {
                case READ_KEY -> {
                    currentKey = sb.toString();
                    state = State.READ_VALUE;
                    sb.setLength(0);
                }
                case READ_VALUE -> {
                    addJsonObject(currentKey, new StringValue(sb.toString()));
                    state = State.READ_KEY;
                }
            }
        } else {
            sb.append(chr);
        }
    }

    /**
     * Maps JSON short escapes to control characters; any other character, such as '/', maps to
     * itself.
     */
    private char getEscapeCode(char chr) {
        return switch (chr) {
            case '"' -> '"';
            case '\\' -> '\\';
            case 'b' -> '\b';
            case 'f' -> '\f';
            case 'n' -> '\n';
            case 'r' -> '\r';
            case 't' -> '\t';
            default -> chr;
        };
    }

    /**
     * Every number is stored as a DoubleValue, so "42" becomes 42.0. A malformed run such as "1-"
     * makes parseDouble throw NumberFormatException, which onChar reports.
     */
    private boolean onNumberCharacter(char chr) {
        if ((chr >= '0' && chr <= '9') || chr == '.' || chr == 'e' || chr == 'E' || chr == '+' || chr == '-') {
            sb.append(chr);
            return true;
        }
        var number = Double.parseDouble(sb.toString());
        addJsonObject(currentKey, new DoubleValue(number));
        currentKey = null;
        sb.setLength(0);
        readingState = ReadingState.NONE;
        // The parser now expects a key; inside a list the following comma switches back to
        // READ_VALUE.
        state = State.READ_KEY;
        return false;
    }

    /**
     * Completion depends on length alone: 4 characters when the first is 't', otherwise 5, so
     * "false" is stored on its 'e'.
     */
    private void onBooleanCharacter(char chr) {
        sb.append(chr);
        if (sb.length() < 4)
            return;
        var valueIsTrue = sb.charAt(0) == 't';
        if (valueIsTrue && sb.length() == 4) {
            addJsonObject(currentKey, new BoolValue(true));
            readingState = ReadingState.NONE;
        } else if (!valueIsTrue && sb.length() == 5) {
            addJsonObject(currentKey, new BoolValue(false));
            readingState = ReadingState.NONE;
        }
    }

    /**
     * Stores NullValue once four characters have been collected.
     */
    private void onNullCharacter(char chr) {
        sb.append(chr);
        if (sb.length() == 4) {
            addJsonObject(currentKey, new NullValue());
            readingState = ReadingState.NONE;
        }
    }

    /**
     * Clearing currentKey and sb here keeps the next scalar from inheriting this key or text.
     */
    private void addJsonObject(String key, JsonValue<?> value) {
        json.add(appendKeyPrefix(key), value);
        currentKey = null;
        sb.setLength(0);
    }

    /**
     * Joins each container's makeKey result with '.', outermost first, and skips object levels
     * that have no key. Inside an object the key argument is appended. Inside a list it is
     * ignored, because the list's makeKey already ends in the index. For example, a root object
     * plus a list "a" at index 1 gives "a.1".
     */
    private String appendKeyPrefix(String key) {
        StringBuilder builder = new StringBuilder();
        for (ParseState state : stack) {
            String stateKey = state.makeKey();
            if (stateKey != null) {
                builder.append(stateKey).append('.');
            }
        }
        if (!stack.peek().isList()) {
            builder.append(key);
        } else {
            builder.setLength(builder.length() - 1); // List entries are keyed by index, so drop the trailing separator
        }
        return builder.toString();
    }

}
