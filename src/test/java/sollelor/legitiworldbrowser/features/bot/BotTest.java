/*
 * Tests the bot helpers: BotCommand matching on typed text, the suggestions CommandSuggester draws
 * for a chat box, and BotCombinerFeature's handling of bot messages in a row, with the config
 * switch restored at the end.
 */
package sollelor.legitiworldbrowser.features.bot;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import sollelor.legitiworldbrowser.LegitiConfig;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_640;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BotTest {
    static final String BOT = "[BOT] LegitermooseAPI";

    @Test
    void recognisesCommands() {
        // A command must be the whole first word, while arguments after a space are allowed; extra
        // letters, unknown words or text without "!" give null.
        assertSame(BotCommand.HELP, BotCommand.getCommand("!help"));
        assertSame(BotCommand.STREAK, BotCommand.getCommand("!streak on"));
        assertSame(BotCommand.BLOCK, BotCommand.getCommand("!block Bob"));
        assertSame(BotCommand.UNBLOCK, BotCommand.getCommand("!unblock Bob"));
        for (String input : new String[] {"!helpme", "!stats", "!bob", "!ub", "!x", "hello"}) {
            assertNull(BotCommand.getCommand(input), input);
            assertFalse(BotCommand.isBotCommand(input), input);
        }
        for (String input : new String[] {"!help", "!streak", "!block list", "!unblock"}) {
            assertTrue(BotCommand.isBotCommand(input), input);
        }
    }

    /**
     * Feeds the input to the suggester, renders it against a 200 px box, and records each drawn
     * string with its x, so the tests can check both the text and its column.
     */
    static List<String> suggest(String input) {
        CommandSuggester.getInstance().update(input);
        class_342 box = new class_342(class_310.method_1551().field_1772, 200, 12, class_2561.method_43470(""));
        box.method_1852(input);
        List<String> drawn = new ArrayList<>();
        CommandSuggester.getInstance().render(new class_332(false) {
            @Override
            public void method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
                drawn.add(text + "@" + x);
            }
        }, box);
        return drawn;
    }

    @Test
    void suggestsAndCombines(@TempDir Path dir) {
        class_310 client = new class_310(dir.toFile(), new GameProfile(UUID.randomUUID(), "Player"));
        boolean enabled = LegitiConfig.BOT_INTEGRATION.get();
        LegitiConfig.BOT_INTEGRATION.set(true);
        try {
            // While the bot's name is not in the players list, a warning line follows the
            // commands; all of them start at x 5.
            assertEquals(List.of("help@5", "block@5", "unblock@5", "streak@5", "Warning: the bot is offline@5"), suggest("!"));
            assertEquals(List.of("streak@5"), suggest("!streak"));
            // After a full command and a space, its arguments are drawn further right, at x 53,
            // past the typed text.
            assertEquals(List.of("on@53", "off@53", "lb@53", "leaderboard@53", "<user>@53"), suggest("!streak "));
            // A prefix that matches no command draws nothing.
            assertEquals(List.of(), suggest("!strx"));
            client.method_1562().players.add(new class_640(new GameProfile(UUID.randomUUID(), "LegitermooseAPI")));
            // Once the bot's name is in the players list, the warning is gone and only the four
            // commands remain.
            assertEquals(4, suggest("!").size());
            // Text that doesn't start with "!" gets no suggestions.
            assertEquals(List.of(), suggest("hello"));

            BotCombinerFeature combiner = BotCombinerFeature.getInstance();
            class_2561 message = class_2561.method_43470("streak");
            // handleMessage returns true only for a bot message that comes straight after another
            // bot message; a message from someone else in between resets this, and with the
            // setting off it returns false even right after a bot message.
            combiner.handleMessage("Bob", message);
            assertFalse(combiner.handleMessage(BOT, message));
            assertTrue(combiner.handleMessage(BOT, message));
            assertFalse(combiner.handleMessage("Bob", message));
            assertFalse(combiner.handleMessage(BOT, message));
            LegitiConfig.BOT_INTEGRATION.set(false);
            assertFalse(combiner.handleMessage(BOT, message));
        } finally {
            // The switch is shared static state, so its earlier value is put back.
            LegitiConfig.BOT_INTEGRATION.set(enabled);
        }
    }
}
