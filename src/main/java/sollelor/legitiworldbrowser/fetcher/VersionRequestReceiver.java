/*
 * Parses the response as JSON and returns a two-element array: the top-level version, then the
 * nested scraper.version. Either element is null when its key is missing.
 */
package sollelor.legitiworldbrowser.fetcher;

import sollelor.jsonparser.Json;
import sollelor.jsonparser.JsonParser;
import sollelor.legitiworldbrowser.LegitiBrowser;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class VersionRequestReceiver implements RequestReceiver<String[]> {
	private final JsonParser parser;

	public VersionRequestReceiver() {
		this.parser = new JsonParser(new Json());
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
	public String[] endStreamAndGet() {
		Json json = parser.getJson();
		String apiVersion = json.findString("version");
		String scraperVersion = json.findString("scraper.version");
		return new String[]{ apiVersion, scraperVersion };
	}

	@Override
	public void onError(Exception e) {
		// Errors go to standard output as well as to LegitiBrowser's log.
		System.out.println(e);
		LegitiBrowser.error(e);
	}
}
