/*
 * Feeds the character stream to a JsonParser. After beforeStart, every character goes to the
 * parser, and at the end the parsed Json goes to the subclass's getFromJson to build the result.
 * Errors are only logged, so the fetch then yields null.
 */
package sollelor.legitiworldbrowser.fetcher;

import sollelor.jsonparser.Json;
import sollelor.jsonparser.JsonParser;
import sollelor.legitiworldbrowser.LegitiBrowser;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public abstract class JsonRequestReceiver<T> implements RequestReceiver<T> {
	private final JsonParser parser;

	public JsonRequestReceiver(Json json) {
		this.parser = new JsonParser(json);
	}

	@Override
	public void onStreamStart() {
		parser.beforeStart();
	}

	@Override
	public void onChar(char chr) {
		parser.onChar(chr);
	}

	@Override
	public T endStreamAndGet() {
		return getFromJson(parser.getJson());
	}

	@Override
	public void onError(Exception e) {
		LegitiBrowser.error(e);
	}

	abstract T getFromJson(Json json);
}
