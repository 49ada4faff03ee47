package sollelor.legitiworldbrowser.features.bot;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Represents an indiviudal API command.
 */
@Environment(EnvType.CLIENT)
public record BotCommand(String prefix, String... arguments) {
  /**
   * An empty argument marks a form with no argument. CommandSuggester leaves it out of the
   * suggestions.
   */
  public static final BotCommand
      HELP = new BotCommand("help", ""),
      BLOCK = new BotCommand("block", "<user>", "list"),
      UNBLOCK = new BotCommand("unblock", "<user>"),
      STREAK = new BotCommand("streak", "on", "off", "lb", "leaderboard", "", "<user>");

  /**
   * @param input the incoming chat message input
   * @return whether {@code input} is some form of !help, block, unblock, or streak.
   *         Assumes the '!' character is included
   */
  public static boolean isBotCommand(String input) {
    // The input needs at least two characters. For "" or "!", charAt throws
    // StringIndexOutOfBoundsException.
    if (input.charAt(0) != '!')
      return false;

    // The second character picks the only possible command. "!help" must match exactly, while the
    // others match as prefixes, so "!streaker" also counts.
    return switch (input.charAt(1)) {
      case 'h' -> input.equals("!help");
      case 's' -> input.startsWith("!streak");
      case 'b' -> input.startsWith("!block");
      case 'u' -> input.startsWith("!unblock");
      default -> false;
    };
  }

  /**
   * @param input the incoming chat message input
   * @return The specific command corresponding to {@code input} if it is a bot command, whether
   *         {@code input} is some form of !help, block, unblock, or streak.
   *         Assumes the '!' character is included
   */
  public static BotCommand getCommand(String input) {
    if (input.charAt(0) != '!')
      return null;

    // This uses the same matching as isBotCommand and returns null whenever that would return
    // false.
    return switch (input.charAt(1)) {
      case 'h' -> input.equals("!help") ? HELP : null;
      case 's' -> input.startsWith("!streak") ? STREAK : null;
      case 'b' -> input.startsWith("!block") ? BLOCK : null;
      case 'u' -> input.startsWith("!unblock") ? UNBLOCK : null;
      default -> null;
    };
  }
}
