/*
 * Maps numeric load-status codes to the message shown on the world screen, with a separate message
 * for the count of loaded worlds.
 */
package sollelor.legitiworldbrowser.screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

@Environment(EnvType.CLIENT)
public class WorldInfoString extends InfoString {

    public static final int LOADING_PERSONAL_WORLDS = 0;
    public static final int LOADING_WORLDS = 1;
    public static final int LOADING_SEARCH = 2;
    public static final int LOADING_PLAYER_UUID = 3;
    public static final int LOADING_PLAYERS_WORLDS = 4;
    public static final int COMPLETED_LOAD = 5;
    public static final int INVALID_SEARCH = 6;
    /**
     * The codes have a gap: 7 to 9 are not defined here, and any unlisted code falls to the
     * default text.
     */
    public static final int PLAYER_DOES_NOT_EXIST = 10;

    public WorldInfoString() {
        super("LegitiBrowser v2.5");
    }

    @Override
    public void setStatus(int infoStatus) {
        String string = switch (infoStatus) {
            case LOADING_PERSONAL_WORLDS -> "Loading personal worlds...";
            case LOADING_WORLDS -> "Loading worlds...";
            case LOADING_SEARCH -> "Loading search result...";
            case LOADING_PLAYER_UUID -> "Loading player UUID...";
            case LOADING_PLAYERS_WORLDS -> "Loading players' worlds...";
            case COMPLETED_LOAD -> "Completed Loading";
            case INVALID_SEARCH -> "Invalid search";
            case PLAYER_DOES_NOT_EXIST -> "Player does not exist";
            default -> "LegitiBrowser v2.5";
        };

        message = class_2561.method_43470(string);
    }

    /**
     * Replaces any status message with the count that was passed in. WorldPageManager passes the
     * size of only the latest page or group.
     */
    public void setLoadedWorlds(int size) {
        message = class_2561.method_43470("Loaded " + size + " worlds");
    }
}
