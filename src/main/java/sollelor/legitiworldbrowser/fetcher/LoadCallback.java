/*
 * Receives a fetch result when it completes, or null when the request failed.
 */
package sollelor.legitiworldbrowser.fetcher;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public interface LoadCallback<T> {
	void onLoad(T data);
}
