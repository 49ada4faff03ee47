package sollelor.legitiworldbrowser.wrapper;

import sollelor.jsonparser.Json;
import sollelor.jsonparser.value.JsonValue;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Json that skips every key containing "raw_" from the world data.
 */
@Environment(EnvType.CLIENT)
public class WorldJson extends Json {

    @Override
    public void add(String key, JsonValue<?> value) {
        // Drops any key containing "raw_" anywhere in it, not just as a prefix, before it is
        // stored.
        if (key.contains("raw_")) return;
        super.add(key, value);
    }
}
