/*
 * Turns the parsed JSON into Player objects by reading keys indexed from 0 upward until an index
 * has no uuid.
 */
package sollelor.legitiworldbrowser.fetcher;

import java.util.LinkedList;

import sollelor.jsonparser.Json;
import sollelor.legitiworldbrowser.wrapper.Player;
import sollelor.legitiworldbrowser.wrapper.Rank;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class PlayerRequestReceiver extends JsonRequestReceiver<LinkedList<Player>> {
	public PlayerRequestReceiver() {
		super(new Json());
	}

	@Override
	public LinkedList<Player> getFromJson(Json json) {
		LinkedList<Player> players = new LinkedList<>();

		int playerCount = 0;
		String uuid = json.findString(playerCount + ".uuid");
		// The loop stops at the first missing index. If 0.uuid and 1.uuid exist but 2.uuid does
		// not, two players come back even when 3.uuid exists. An empty response gives an empty
		// list.
		while(uuid != null) {
			Player player = new Player();

			player.uuid = uuid;
			player.username = json.findString(playerCount + ".name");
			player.rank = Rank.of(json.findString(playerCount + ".rank"));
			player.worldUUID = json.findString(playerCount + ".world");
			
			players.add(player);

			playerCount++;
			uuid = json.findString(playerCount + ".uuid");
		}

		return players;
	}
}
