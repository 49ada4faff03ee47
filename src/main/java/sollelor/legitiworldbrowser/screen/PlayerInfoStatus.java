/*
 * Status line whose text starts as a version label and is later replaced with a loading notice, a
 * player name or a loaded count.
 */
package sollelor.legitiworldbrowser.screen;

import sollelor.legitiworldbrowser.wrapper.Player;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class PlayerInfoStatus extends InfoString {

    public static final int LOADING_PLAYERS = 0;

    public PlayerInfoStatus() {
        super("LegitiBrowser v2.5");
    }

    @Override
    public void setStatus(int infoStatus) {
        // Any status other than LOADING_PLAYERS sets empty text.
        message = class_2561.method_43470(infoStatus == LOADING_PLAYERS ? "Loading players" : "");
    }

    public void setPlayer(@Nullable Player player) {
        // For a null player, method_43473 is used in place of the labelled name.
        message = player == null ? class_2561.method_43473() : class_2561.method_43470("Player " + player.getDisplayName());
    }

    public void setComplete(int players) {
        message = class_2561.method_43470("Loaded " + players + " players");
    }

}
