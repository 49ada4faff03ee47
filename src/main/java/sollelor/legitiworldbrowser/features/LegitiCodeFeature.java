package sollelor.legitiworldbrowser.features;

import sollelor.legitiworldbrowser.LegitiBrowser;
import sollelor.legitiworldbrowser.util.Misc;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;

/**
 * /legiticode asks the server for the player's LegitiDev code, and copies the answer from chat to the clipboard.
 */
@Environment(EnvType.CLIENT)
public class LegitiCodeFeature {
  private static final int MAX_ANSWER_DELAY = 5_000;
  private static final String CODE_PREFIX = "code: ";

  private static LegitiCodeFeature instance;

  public static LegitiCodeFeature getInstance() {
    return instance == null ? instance = new LegitiCodeFeature() : instance;
  }

  // When the code command was sent, in millis (0 means never)
  private long lastCommandTime = 0;

  public void onCommandSent() {
    if (Misc.sendChatCommandIfConnectedToLegitimoose("code")) {
      lastCommandTime = System.currentTimeMillis();
    } else {
      LegitiBrowser.message("You are not connected to Legitermoose.Com!");
    }
  }

  public void handleSystemChat(String message, class_2561 component) {
    final int index = message.indexOf(CODE_PREFIX);
    // A "code: " line counts only within 5 s of sending /code. While lastCommandTime is 0, the
    // elapsed time is the whole epoch, so no chat line ever matches.
    if (index == -1 || System.currentTimeMillis() - lastCommandTime >= MAX_ANSWER_DELAY)
      return;

    // Reset after the first match, so a second code line in the same window is not copied
    // (legitiCode expects ZZ99ZZ to stay out of the clipboard).
    lastCommandTime = 0;
    class_310.method_1551().field_1774.method_1455(message.substring(index + CODE_PREFIX.length()).trim());
    LegitiBrowser.message("Copied your LegitiDev code to the clipboard");
  }
}
