/*
 * Text JSON value holding the unescaped string. Numeric conversions do not parse the text and
 * always return 0, so "5" read through findInt gives 0. asBool is always false, and asArray wraps
 * the string in a one-element array.
 */
package sollelor.jsonparser.value;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(value = EnvType.CLIENT)
public class StringValue extends JsonValue<String> {

    public StringValue(String value) {
        super(value);
    }

    @Override
    public String asString() {
        return value;
    }

    @Override
    public int asInt() {
        return 0;
    }

    @Override
    public float asFloat() {
        return 0;
    }

    @Override
    public long asLong() {
        return 0;
    }

    @Override
    public String[] asArray() {
        return new String[] { value };
    }

    @Override
    public boolean isNull() {
        return false;
    }

    @Override
    public boolean asBool() {
        return false;
    }

}
