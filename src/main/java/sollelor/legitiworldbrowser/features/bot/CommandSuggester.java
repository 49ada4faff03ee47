/*
 * Draws a popup of bot command names or arguments above the chat input while the user types a '!'
 * command. update runs on each input change. It rechecks whether a player named LegitermooseAPI is
 * listed, rebuilds the Suggestion only when the text differs from the previous input, and sets
 * characterX, the character index the popup aligns to. render reads that state to place the block,
 * and adds an offline warning when the bot is absent and the full command list is shown.
 */
package sollelor.legitiworldbrowser.features.bot;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import sollelor.legitiworldbrowser.LegitiConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_640;

@Environment(EnvType.CLIENT)
public class CommandSuggester {
  private static CommandSuggester instance;

  /**
   * render compares suggestions against this exact list instance by reference, so the offline
   * warning appears only for the lone "!" case.
   */
  private static final List<String> ALL = List.of("help", "block", "unblock", "streak");

  private Suggestion suggestion = null;
  private String previousInput = "";
  private boolean botIsOnline;

  private static final String OFFLINE_MESSAGE = "Warning: the bot is offline";
  private int characterX;

  public static CommandSuggester getInstance() {
    return instance == null ? instance = new CommandSuggester() : instance;
  }

  private boolean isEnabled() {
    return LegitiConfig.BOT_INTEGRATION.get();
  }

  private boolean botIsOnline() {
    Collection<class_640> onlinePlayers = class_310.method_1551().method_1562().method_2880();

    // The name must match exactly; the list is scanned again on every update.
    for (class_640 info : onlinePlayers) {
      if (info.method_2966().name().equals("LegitermooseAPI"))
        return true;
    }

    return false;
  }

  /**
   * To be updated every input change in the chat
   * @param newInput the newly entered chat message
   */
  public void update(String newInput) {
    if (!isEnabled())
      return;

    botIsOnline = botIsOnline();

    // When the text is unchanged, updateSuggestion returns the previous suggestion, so the popup
    // stays as it is.
    suggestion = updateSuggestion(newInput, suggestion);

    // A hidden popup resets the alignment to the start of the input.
    if (suggestion == null)
      characterX = 0;

    previousInput = newInput;
  }

  /**
   * @param input the chat input
   * @param previous the last suggestion
   * @return The correct suggestion to update to
   */
  private Suggestion updateSuggestion(String input, Suggestion previous) {
    if (!shouldUpdate(input))
      return previous;

    // Empty input, or text not starting with '!', hides the popup.
    if (input.isEmpty() || input.charAt(0) != '!')
      return null;

    // A lone "!" lists all four command names.
    if (input.length() == 1)
      return new Suggestion(ALL, getBlockWidth(ALL), getBlockHeight(ALL));

    // Dispatches on the first letter after '!'; any other letter, such as "!x", gives no popup.
    return switch (input.charAt(1)) {
      case 'h' -> checkCommand(BotCommand.HELP, input);
      case 's' -> checkCommand(BotCommand.STREAK, input);
      case 'b' -> checkCommand(BotCommand.BLOCK, input);
      case 'u' -> checkCommand(BotCommand.UNBLOCK, input);
      default -> null;
    };
  }

  /**
   * Checks if the given {@code command} should be suggested.
   * If yes, computes {@link CommandSuggester#characterX} such that it properly determines where to
   * start the render window of consecutive suggestions.
   * @param command the wanted command
   * @param input the chat message input
   * @return a new Suggestion of the correct suggestions if {@code input} matches {@code command}, null otherwise
   */
  private Suggestion checkCommand(BotCommand command, String input) {
    if (!inputMatches(input, command.prefix()))
      return null;

    // For example, "!block " has 7 characters against the 5 in "block": 6 > 5, so the arguments
    // are listed. "!block" gives 5 > 5, which is false, so only the name is suggested.
    final boolean hasFullPrefix = input.length() - 1 > command.prefix().length();

    if (hasFullPrefix) {
      List<String> options = new LinkedList<>();
      for (String argument : command.arguments()) {
        // Empty argument strings, such as the only one HELP has, are left out of the list.
        if (!argument.isEmpty())
          options.add(argument);
      }

      // Aligns the popup after the '!', the prefix and one space; for streak this is 6 + 2 = 8.
      characterX = command.prefix().length() + 2;
      return new Suggestion(options, getBlockWidth(options), getBlockHeight(options));
    }

    characterX = 0;
    List<String> options = List.of(command.prefix());
    return new Suggestion(options, getBlockWidth(options), getBlockHeight(options));
  }

  private boolean inputMatches(String input, String command) {
    // Compares only the characters typed so far, capped at the prefix length. For example, "!bl"
    // matches block, and characters past the prefix are never checked.
    final int max = Math.min(input.length(), command.length() + 1);

    for (int i = 1; i < max; i++) {
      if (input.charAt(i) != command.charAt(i - 1))
        return false;
    }

    return true;
  }

  private int getBlockWidth(List<String> suggestions) {
    // An empty list has no width; otherwise the width of the widest string is used.
    if (suggestions.isEmpty())
      return 0;

    int width = 0;
    class_327 font = class_310.method_1551().field_1772;

    for (String s : suggestions) {
      final int widthForS = font.method_1727(s);

      if (widthForS > width)
        width = widthForS;
    }

    return width;
  }

  private int getBlockHeight(List<String> suggestions) {
    class_327 font = class_310.method_1551().field_1772;
    // Each line takes the font height plus a 2 px gap, and the trailing gap is dropped. With a
    // line height of 9 and four entries, that is 11 * 4 - 2 = 42.
    return (font.field_2000 + 2) * suggestions.size() - 2;
  }

  private boolean shouldUpdate(String newInput) {
    return !newInput.equals(previousInput);
  }

  private int getRenderX(class_342 input) {
    int x = input.method_1889(characterX);
    final int length = input.method_1882().length();

    // When characterX lies past the typed text, one space width is added for each missing
    // character.
    if (characterX > length) {
      x += class_310.method_1551().field_1772.method_1727(" ") * (characterX - length);
    }

    return x;
  }

  public void render(class_332 guiGraphics, class_342 input) {
    if (suggestion == null || !isEnabled())
      return;

    class_327 font = class_310.method_1551().field_1772;
    final boolean willRenderOfflineMsg = !botIsOnline && suggestion.suggestions() == ALL;

    int x = getRenderX(input);
    // Places the block above the input's top edge, leaving a 1 px margin and a 3 px margin.
    int y = input.method_46427() - 1 - suggestion.blockHeight() - 3;

    // Raises the block by one line to make room for the warning underneath.
    if (willRenderOfflineMsg)
      y -= font.field_2000;

    // Draws a translucent black background that is 1 px wider than the widest option and starts 2
    // px above the first line.
    guiGraphics.method_25294(x, y - 2, x + suggestion.blockWidth() + 1, y + suggestion.blockHeight(), -0x33000000);

    for (String option : suggestion.suggestions()) {
      guiGraphics.method_51433(font, option, x + 1, y, -0x5F5F60, true);
      // Advances by the same line step that getBlockHeight assumes.
      y += font.field_2000 + 2;
    }

    // After the loop, y already points below the last option, so the warning gets its own
    // background row there.
    if (willRenderOfflineMsg) {
      int width = font.method_1727(OFFLINE_MESSAGE) + 1;
      guiGraphics.method_25294(x, y - 2, x + width, y + font.field_2000, -0x33000000);
      guiGraphics.method_51433(font, OFFLINE_MESSAGE, x + 1, y, -0x20AFB0, true);
    }
  }
}
