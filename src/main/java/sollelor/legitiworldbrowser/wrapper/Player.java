package sollelor.legitiworldbrowser.wrapper;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** Represents a player on a world. */
@Environment(EnvType.CLIENT)
public class Player {
	/** The user's name. */
	public String username;
	/** The world UUID of the world the player is playing on. */
	public String worldUUID;
	/** The player's UUID. */
	public String uuid;
	/** The player's rank. */
	public Rank rank;

	/** Returns true if the player is in the lobby. */
	public boolean isInLobby() {
		// Throws NullPointerException if worldUUID is null.
		return this.worldUUID.equals("lobby");
	}

	/** Returns the display name based on the player's rank. */
	public String getDisplayName() {
		// Non-ranked names get only the grey formatting prefix. Others get the rank badge and a
		// separator.
		return this.rank.isNon() ? "\u00a77" + this.username : this.rank + " | " + this.username;
	}
}
