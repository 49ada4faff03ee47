/*
 * Callback run with an integer key when an icon is clicked; EMPTY ignores the key.
 */
package sollelor.legitiworldbrowser.screen.icon;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public interface ClickCallback {
    static ClickCallback EMPTY = (i) -> {};
    void onClick(int key);
}
