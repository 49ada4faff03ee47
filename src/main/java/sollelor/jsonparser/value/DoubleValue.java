/*
 * Numeric JSON value, used by JsonParser for every number. The int and long conversions truncate
 * toward zero, so 2.9 gives 2 and -2.9 gives -2. asString uses Java's double formatting, so 42
 * prints as "42.0", and asBool returns false for any number.
 */
package sollelor.jsonparser.value;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(value = EnvType.CLIENT)
public class DoubleValue extends JsonValue<Double> {

    public DoubleValue(double value) {
        super(value);
    }

    @Override
    public String asString() {
        return String.valueOf(value);
    }

    @Override
    public int asInt() {
        return value.intValue();
    }

    @Override
    public float asFloat() {
        return value.floatValue();
    }

    @Override
    public long asLong() {
        return value.longValue();
    }

    @Override
    public Double[] asArray() {
        return new Double[] { value };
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
