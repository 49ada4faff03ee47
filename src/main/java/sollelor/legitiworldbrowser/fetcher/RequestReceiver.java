/*
 * Getter calls onStreamStart, then onChar for each character, then endStreamAndGet, or onError if
 * anything fails.
 */
package sollelor.legitiworldbrowser.fetcher;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public interface RequestReceiver<T> {
	void onStreamStart();
	void onChar(char data);
	T endStreamAndGet();
	void onError(Exception e);
}
