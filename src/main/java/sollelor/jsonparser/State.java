/*
 * Tells JsonParser whether the next completed string is a key or a value.
 */
package sollelor.jsonparser;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(value = EnvType.CLIENT)
public enum State {
    READ_KEY, READ_VALUE
}
