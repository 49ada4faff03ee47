/*
 * Confirms the vote prompt automatically. handleChatCommand records the time when the bare "vote"
 * command is sent. handleOpenScreen then clicks slot 15 and closes the screen, but only if the
 * screen has the expected container type, is titled "Vote for this world?", opens within 1.5 s of
 * the command, and the watcher reports being in a world. The shared lastVoteTime field links the
 * two calls, so the command must come before the screen.
 */
package sollelor.legitiworldbrowser.features;

import sollelor.legitiworldbrowser.LegitiBrowser;
import sollelor.legitiworldbrowser.LegitiConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1713;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3917;
import net.minecraft.class_746;

/**
 * Adds a feature where /vote automatically accepts the GUI menu that pops up
 * rather than having to manually accept it.
 */
@Environment(EnvType.CLIENT)
public class SimpleVoteFeature {
  /**
   * The window is in milliseconds: a command at time t lets a screen opening at t+1499 be clicked,
   * but not one opening at t+1500.
   */
  private static final int MAX_VOTE_SCREEN_DELAY = 1_500;

  private static SimpleVoteFeature instance;

  public static SimpleVoteFeature getInstance() {
    return instance == null ? instance = new SimpleVoteFeature() : instance;
  }

  // When the vote command was typed, in millis (0 means never)
  private long lastVoteTime = 0;

  private boolean shouldClick(class_3917<?> type, class_2561 title) {
    return isEnabled() && sentVoteRecently() && LegitiBrowser.getWatcher().isInWorld()
        && isVoteScreen(type, title);
  }

  private boolean isEnabled() {
    return LegitiConfig.SIMPLE_VOTE.get();
  }

  private boolean sentVoteRecently() {
    final long time = System.currentTimeMillis();
    // When lastVoteTime is 0, the difference is the whole current epoch time, which is far above
    // 1500, so the check fails.
    return time - lastVoteTime < MAX_VOTE_SCREEN_DELAY;
  }

  private boolean isVoteScreen(class_3917<?> type, class_2561 title) {
    return type == class_3917.field_17326 && title.getString().equals("Vote for this world?");
  }

  public void handleChatCommand(String command) {
    // Only an exact "vote" arms the timer; "vote" with arguments or in different case does not.
    if (command.equals("vote"))
      lastVoteTime = System.currentTimeMillis();
  }

  public void handleOpenScreen(class_3917<?> type, class_2561 title) {
    if (shouldClick(type, title)) {
      // Resetting the timer before clicking means one command confirms at most one prompt.
      lastVoteTime = 0;
      clickYes();
    }
  }

  private void clickYes() {
    class_746 p = class_310.method_1551().field_1724;
    int id = p.field_7512.field_7763;
    // Sends a click with button 0 on slot 15 of the menu whose container id was read above, then
    // closes the screen by setting it to null.
    class_310.method_1551().field_1761.method_2906(id, 15, 0, class_1713.field_7790, p);
    class_310.method_1551().method_1507(null);
  }
}
