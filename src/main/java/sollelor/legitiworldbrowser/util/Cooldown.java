/*
 * Rate limiter: hasExpired answers true at most once per COOLDOWN milliseconds and rearms itself
 * when it does; since expiryTime starts at 0, the first call passes.
 */
package sollelor.legitiworldbrowser.util;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class Cooldown {
    private long expiryTime = 0;
    private final long COOLDOWN;

    public Cooldown(long cooldown) {
        COOLDOWN = cooldown;
    }

    public boolean hasExpired() {
        long time = System.currentTimeMillis();

        if (expiryTime < time) {
            expiryTime = time + COOLDOWN;
            return true;
        }

        return false;
    }
}
