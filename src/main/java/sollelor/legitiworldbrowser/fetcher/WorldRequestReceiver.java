/*
 * Builds the world list. The response is parsed into a WorldJson given to the parser, and
 * getFromJson passes the resulting Json to WorldParser, whose read produces the list.
 */
package sollelor.legitiworldbrowser.fetcher;

import java.util.LinkedList;

import sollelor.jsonparser.Json;
import sollelor.legitiworldbrowser.wrapper.World;
import sollelor.legitiworldbrowser.wrapper.WorldJson;
import sollelor.legitiworldbrowser.wrapper.WorldParser;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class WorldRequestReceiver extends JsonRequestReceiver<LinkedList<World>> {
	public WorldRequestReceiver() {
		super(new WorldJson());
	}

	@Override
	public LinkedList<World> getFromJson(Json json) {
		WorldParser parser = new WorldParser(json);
		return parser.read();
	}
}
