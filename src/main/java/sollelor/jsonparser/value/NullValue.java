/*
 * JSON null, whose stored value is false. Its conversions all return neutral results: "null" as
 * text, zero for numbers, false for asBool and an empty array. isNull is its only method that
 * returns true. The parser also stores it for an empty object.
 */
package sollelor.jsonparser.value;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(value = EnvType.CLIENT)
public class NullValue extends JsonValue<Boolean> {

    public NullValue() {
        super(false);
    }

    @Override
    public String asString() {
        return "null";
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
    public Object[] asArray() {
        return new Object[] { };
    }

    @Override
    public boolean isNull() {
        return true;
    }

    @Override
    public boolean asBool() {
        return false;
    }

}
