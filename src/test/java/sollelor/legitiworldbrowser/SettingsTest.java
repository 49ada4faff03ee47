/*
 * Checks the two config screens reached through /legiticonfig in full client runs. It covers the
 * button layout and how it scrolls, a click that changes a setting the client then uses at once,
 * settings that survive a restart even with an unknown option in the file, and Show Messages
 * silencing the mod's chat replies.
 */
package sollelor.legitiworldbrowser;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class SettingsTest {
    // On the feature screen: Player Viewer @330,125 and Anti Spyware @330,155; on the browser screen: Show Messages @330,95
    private static final String VIEWER = "click 340 130", SPYWARE = "click 340 160", MESSAGES = "click 340 100";

    private static String run(Path dir, String... lines) throws Exception {
        // Keeps server, chat and screen lines plus indented dump lines, and leaves the positions
        // in so the layout can be checked.
        return ClientHarness.run(dir, lines).lines().filter(l -> l.matches("\\[(server|chat|screen)] .*|  \\S.*"))
                .collect(Collectors.joining("\n", "", "\n"));
    }

    /**
     * Each search starts where the previous match began, not where it ended, so parts may overlap
     * but can never go backwards; for example, "ab" then "b" both pass on the text "ab".
     */
    private static void inOrder(String out, String... parts) {
        int at = 0;
        for (String part : parts) assertTrue((at = out.indexOf(part, at)) >= 0, part + " not in order in\n" + out);
    }

    @Test
    void screens() throws Exception {
        // 330,175 on the picker opens the feature screen and escape goes back to the picker;
        // scrolling by -1 on the browser screen moves every button up 10 px, from 65 to 55 and
        // from 95 to 85.
        inOrder(run(Files.createTempDirectory("config"), "/legiticonfig", "render", "click 330 175", "render", "escape",
                        "render", "/legiticonfig browser", "render", "scroll 200 100 -1", "render"),
                "[screen] ConfigPickerScreen\n  button Browser @195,170 120x20\n  button Features @325,170 120x20",
                "[screen] ConfigScreen\n  button Auto Beg @160,65", "  button Navigator: default (/play) @160,125",
                "  button Player Viewer: Shift Right Click @330,125", "  button Anti Spyware @330,155", "  text Feature Config",
                "[screen] ConfigPickerScreen\n  button Browser @195,170",
                "[screen] ConfigScreen\n  button Background: Rainbow @160,65", "  button Show Messages @330,95",
                "[screen] ConfigScreen\n  button Background: Rainbow @160,55", "  button Show Messages @330,85");
    }

    @Test
    void clickChangesSetting() throws Exception {
        // Anti spyware and the viewer are toggled in one visit; the second hello must get the "::
        // " prefix without anything being reopened.
        inOrder(run(Files.createTempDirectory("config"), "connect legitimoose.com", "say hello", "/legiticonfig features",
                        "render", SPYWARE, VIEWER, "render", "escape", "say hello"),
                "[server] hello", "  button Player Viewer: Shift Right Click", "  button Player Viewer: Off",
                "[server] :: hello");
    }

    @Test
    void settingsSurviveRestart() throws Exception {
        Path dir = Files.createTempDirectory("config");
        run(dir, "/legiticonfig features", SPYWARE, VIEWER, "quit");
        Files.writeString(dir.resolve("legitibrowser"), "\nscreen-type: 9", StandardOpenOption.APPEND); // an option no longer there
        // The unknown key has to be skipped on load without losing the two settings toggled before
        // the restart.
        inOrder(run(dir, "connect legitimoose.com", "say hello", "/legiticonfig features", "render"),
                "[server] :: hello", "  button Player Viewer: Off");
    }

    @Test
    void showMessages() throws Exception {
        String toggle = "/legiticonfig browser\n" + MESSAGES + "\nescape";
        // The first toggle turns messages off, so the first /legiticode prints nothing; the second
        // toggle turns them back on, so the second /legiticode prints the not-connected reply.
        assertEquals("""
                [screen] ConfigScreen
                [screen] none
                [screen] ConfigScreen
                [screen] none
                [chat] You are not connected to Legitermoose.Com!
                """, run(Files.createTempDirectory("config"), toggle, "/legiticode", toggle, "/legiticode"));
    }
}
