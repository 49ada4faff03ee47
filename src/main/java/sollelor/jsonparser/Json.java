/*
 * Flat store that JsonParser fills, with nested paths already folded into single dotted keys such
 * as "a.b" or "list.0". The typed finders look the key up once and return null when it is absent.
 * Otherwise they defer to the value's own conversion, so a key of the wrong kind gives that kind's
 * fallback: a string read with findInt gives 0, not null.
 */
package sollelor.jsonparser;

import java.util.Collection;
import java.util.HashMap;

import sollelor.jsonparser.value.JsonValue;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(value = EnvType.CLIENT)
public class Json {
    /**
     * HashMap-backed, so adding an existing key replaces the old value, and getAllEntries is a
     * live view with no defined order.
     */
    private final HashMap<String, JsonValue<?>> values;

    public Json() {
        values = new HashMap<>(100);
    }

    public JsonValue<?> find(String key) {
        return values.get(key);
    }

    public Long findLong(String key) {
        var val = values.get(key);
        return val == null ? null : val.asLong();
    }

    public Float findFloat(String key) {
        var val = values.get(key);
        return val == null ? null : val.asFloat();
    }

    public String findString(String key) {
        var val = values.get(key);
        return val == null ? null : val.asString();
    }

    public Integer findInt(String key) {
        var val = values.get(key);
        return val == null ? null : val.asInt();
    }

    public Boolean findBoolean(String key) {
        var val = values.get(key);
        return val == null ? null : val.asBool();
    }

    public void add(String key, JsonValue<?> object) {
        values.put(key, object);
    }

    public Collection<JsonValue<?>> getAllEntries() {
        return values.values();
    }

    public void remove(String key) {
        values.remove(key);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
