package sollelor.legitiworldbrowser.features.bot;

import java.util.List;

import sollelor.legitiworldbrowser.LegitiConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_5250;

@Environment(EnvType.CLIENT)
public class BotCombinerFeature {
  private static BotCombinerFeature instance;

  private static final String BOT_NAME = "LegitermooseAPI";
  private static final int MAX_DELAY = 5_000;

  private long lastBotMessage = 0;

  private boolean isEnabled() {
    return LegitiConfig.BOT_INTEGRATION.get();
  }

  /**
   * Combines the several bot messages into one if they come up.
   * @param sender the sender of the message
   * @param component the message text component
   * @return {@code true} iff the packet shold be cancelled or edited, {@code false} otherwise.
   */
  public boolean handleMessage(String sender, class_2561 component) {
    if (!isEnabled())
      return false;

    // Not the bot
    if (!sender.endsWith(BOT_NAME)) {
      // Any other sender breaks the run, so the next bot message is treated as the first of a new
      // group.
      lastBotMessage = 0;
      return false;
    }

    final long time = System.currentTimeMillis();

    // Bot has sent a message just before this one
    if (botHasSentMessageRecently()) {
      List<class_2561> components = component.method_44746();

      // Re-show only the parts past the first 20 siblings, plus the last one
      if (components.size() > 19) {
        class_5250 mutable = class_2561.method_43473();
        int i = -1;

        for (class_2561 sub : components) {
          // i counts from 0. For 25 siblings, indices 20 to 24 are appended. For exactly 20, only
          // index 19 (the last) is.
          if (++i > 19 || i == components.size() - 1)
            mutable.method_10852(sub);
        }

        // The tail is shown only in the local chat, as a new message.
        class_310.method_1551().field_1724.method_7353(mutable, false);
      }

      // The time is refreshed even for cancelled messages, so a chain with gaps under 5 s each
      // stays combined.
      lastBotMessage = time;
      return true;
    }

    lastBotMessage = time;
    return false;
  }

  /** @return {@code true} iff the bot has sent a message in the last 5s, {@code false} otherwise */
  private boolean botHasSentMessageRecently() {
    return System.currentTimeMillis() - lastBotMessage < MAX_DELAY;
  }

  public static BotCombinerFeature getInstance() {
    return instance == null ? instance = new BotCombinerFeature() : instance;
  }
}
