/*
 * Unchecked exception that JsonParser.onChar throws in place of any failure raised while parsing a
 * character.
 */
package sollelor.jsonparser;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(value = EnvType.CLIENT)
public class InvalidJSONException extends RuntimeException {
    public InvalidJSONException(String message) {
        super(message);
    }
}
