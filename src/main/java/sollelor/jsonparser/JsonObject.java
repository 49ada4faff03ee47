/*
 * Immutable pairing of a key with a JsonValue. toString prints only the value's string form in
 * angle brackets and leaves the key out.
 */
package sollelor.jsonparser;

import sollelor.jsonparser.value.JsonValue;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(value = EnvType.CLIENT)
public class JsonObject {

    public final String key;
    public final JsonValue<?> value;

    public JsonObject(String key, JsonValue<?> value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        return "<" + value.asString() + ">";
    }

}
