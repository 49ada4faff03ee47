/*
 * Boolean JSON value. Numeric conversions map true to 1 and false to 0, asString gives the JSON
 * literal, and asArray wraps the value in a one-element array.
 */
package sollelor.jsonparser.value;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(value = EnvType.CLIENT)
public class BoolValue extends JsonValue<Boolean> {

    public BoolValue(boolean value) {
        super(value);
    }

    @Override
    public String asString() {
        return value ? "true" : "false";
    }

    @Override
    public int asInt() {
        return value ? 1 : 0;
    }

    @Override
    public float asFloat() {
        return value ? 1f : 0f;
    }

    @Override
    public long asLong() {
        return value ? 1 : 0;
    }

    @Override
    public Boolean[] asArray() {
        return new Boolean[] { value };
    }

    @Override
    public boolean isNull() {
        return false;
    }

    @Override
    public boolean asBool() {
        return value;
    }
}
