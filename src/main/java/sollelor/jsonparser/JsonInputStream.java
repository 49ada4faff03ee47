/*
 * Character sink driven as beforeStart once, then onChar for each input character in order, then
 * onEnd.
 */
package sollelor.jsonparser;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(value = EnvType.CLIENT)
public interface JsonInputStream {
    void beforeStart();

    void onChar(char chr);

    void onEnd();
}
