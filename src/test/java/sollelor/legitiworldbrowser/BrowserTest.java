/*
 * Drives the whole client through ClientHarness and checks the printed dumps of the world browser
 * opened by /legitibrowse. The tests cover paging and world details, search by text or by a player
 * name after @, vote sorting in both directions, an owner's world list, the player list from
 * /legitiwho, the random world join, the debug command, and the error shown when the API can't be
 * reached. The numbers in the click and render lines are the grid and toolbar positions given in
 * the class comment.
 */
package sollelor.legitiworldbrowser;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The browser's grid starts at 239,153 (18 px a slot); its toolbar icons are at y 211 and y 111. */
class BrowserTest {
    /** What each "render" of the browser printed, in order. */
    private static String[] renders(String out) {
        // Splitting on each WorldScreen header makes element 0 everything printed before the first
        // render and element n the dump of the nth render.
        return out.split("\\[screen] WorldScreen\n");
    }

    @Test
    void browsesPagesAndWorlds(@TempDir Path dir) throws Exception {
        // A render given a mouse position also dumps the tooltip of the hovered slot. 383,211
        // turns the page, a left click on a slot shows its details, and the click with button 1 on
        // the same slot must send /world.
        String out = ClientHarness.run(dir, "connect legitimoose.com", "/legitibrowse", "wait", "render 239 153",
                "click 383 211", "wait", "click 239 153", "render", "click 239 153 1");
        String[] renders = renders(out);
        assertTrue(renders[1].contains("  item Sky Wars Arena @257,153"), out);
        assertTrue(renders[1].contains("  tooltip Skyblock Classic\n    Start on a tiny island."), out);
        assertTrue(renders[1].contains("    412 votes, 15230 visits\n    by Alice"), out);
        assertTrue(renders[2].contains("  item Ender Dragon Rush @239,153"), out);
        assertTrue(renders[2].contains("  text Name: Ender Dragon Rush"), out);
        // The UUID is read from the details dump, not fixed in the test, so the check only ties
        // the joined world to the world that was shown.
        Matcher uuid = Pattern.compile("text UUID: (\\S+)").matcher(renders[2]);
        assertTrue(uuid.find() && out.contains("[server] /world " + uuid.group(1)), out);
    }

    @Test
    void searchesWorldsAndPlayers(@TempDir Path dir) throws Exception {
        // Each pause has ClientHarness wait until the client's output goes quiet and then sleep
        // 600 ms before the next query is typed.
        String out = ClientHarness.run(dir, "/legitibrowse", "wait", "type sky", "click 257 111", "wait", "render",
                "pause 600", "type @Alice", "click 257 111", "wait", "render",
                "pause 600", "type @Nobody", "click 257 111", "wait", "render");
        String[] renders = renders(out);
        // A text search, sent with 257,111, keeps only worlds whose names match; an @ query lists
        // that player's worlds instead, and those need not contain the typed text.
        assertTrue(renders[1].contains("item Skyblock Classic") && renders[1].contains("item Sky Wars Arena"), out);
        assertFalse(renders[1].contains("item TNT Run"), out);
        assertTrue(renders[2].contains("item Alice's Garden") && renders[2].contains("item Skyblock Classic"), out);
        assertFalse(renders[2].contains("item Sky Wars Arena"), out);
        // An @ query for an unknown name shows a message where the results would be.
        assertTrue(renders[3].contains("text Player does not exist"), out);
    }

    @Test
    void sortsByVotesBothWays(@TempDir Path dir) throws Exception {
        // 383,111 is the sort control: a left click sorts by votes descending, a click with button
        // 1 flips the order to ascending, and rendering with the mouse on it must show the sort
        // key and the direction.
        String out = ClientHarness.run(dir, "/legitibrowse", "wait", "click 383 111", "wait", "render 383 111",
                "pause 600", "click 383 111 1", "wait", "render 383 111");
        String[] renders = renders(out);
        // Descending puts the most-voted world in the first slot; ascending puts the least-voted
        // one there.
        assertTrue(renders[1].contains("  item Skyblock Classic @239,153"), out);
        assertTrue(renders[1].contains("      Votes\n") && renders[1].contains("      Descending"), out);
        assertTrue(renders[2].contains("  item Alice's Secret Base @239,153"), out);
        assertTrue(renders[2].contains("      Ascending"), out);
    }

    @Test
    void listsTheOwnersWorldsAndReturns(@TempDir Path dir) throws Exception {
        // After a world is selected, 293,211 opens its owner's worlds and 239,111 goes back to the
        // full list; 347,211 then lists the worlds of the harness user, named Player, along with
        // the world slots item.
        String out = ClientHarness.run(dir, "/legitibrowse", "wait", "click 239 153", "click 293 211", "wait", "render",
                "click 239 111", "render", "click 347 211", "wait", "render", "click 383 111", "wait", "render");
        String[] renders = renders(out);
        assertTrue(renders[1].contains("item Alice's Garden") && !renders[1].contains("item TNT Run"), out);
        assertTrue(renders[2].contains("item TNT Run"), out);
        assertTrue(renders[3].contains("item Player's Playground @239,153") && renders[3].contains("item World Slots"), out);
        assertFalse(renders[3].contains("item TNT Run"), out);
        assertTrue(renders[4].contains("item Player's Tower @239,153"), out); // re-sorted by votes
    }

    @Test
    void viewsPlayers(@TempDir Path dir) throws Exception {
        // 311,211 joins wherever the selected player is: for one entry that sends /lobby, for the
        // other /world with a UUID. 293,211 opens a browser page for the name, and 329,211 opens
        // chat with a private message command already filled in.
        String out = ClientHarness.run(dir, "connect legitimoose.com", "connect legitimoose.com", "/legitiwho", "wait",
                "render", "click 239 153", "click 311 211", "click 257 153", "click 311 211", "click 293 211",
                "click 329 211", "render");
        assertTrue(out.contains("  text Total 10 Lobby 3") && out.contains("  item ᴀᴍ | Kestrel42"), out);
        assertTrue(out.contains("[server] /lobby\n"), out);
        assertTrue(out.contains("[server] /world d19ebbb7-7c8d-4816-ab2c-0a244e7b388a"), out);
        assertTrue(out.contains("[browser] https://namemc.com/Alice"), out);
        // The double space is the trailing space of the filled-in command followed by the space
        // before the dump's position marker.
        assertTrue(out.contains("[screen] class_408 Chat screen\n[screen] class_408\n  text /msg Alice  @"), out);
    }

    @Test
    void joinsARandomWorldOnLegitimooseOnly(@TempDir Path dir) throws Exception {
        // The same command is tried once while connected and once after a disconnect; the second
        // try must be refused.
        String out = ClientHarness.run(dir, "connect legitimoose.com", "/legitirandom", "wait", "disconnect",
                "/legitirandom", "wait");
        // Matches the chat line that names the chosen world, with a one-digit count over 9,
        // directly followed by /world and a 36-character UUID.
        Matcher chose = Pattern.compile("\\[chat] Chose (.+) by .+ \\(\\d/9\\)\n\\[server] /world [0-9a-f-]{36}\n").matcher(out);
        assertTrue(chose.find(), out);
        assertTrue(out.contains("[chat] You are not connected to Legitermoose.Com!"), out);
    }

    @Test
    void debugsTheServedVersions(@TempDir Path dir) throws Exception {
        // The command is run bare and with simple; the assertions check the version comparison,
        // the version and outdated lines, and the request counters that these runs print.
        String out = ClientHarness.run(dir, "/legitidebug", "wait", "/legitidebug simple", "wait");
        assertTrue(out.contains("LegitiDev API Target: v3.6.0, Actual: v3.6.0\n   Chance for incompatibility: None"), out);
        assertTrue(out.contains("API v3.6.0 / v3.6.0\nScraper v2.17.2 / v2.17.2\nOutdated: NONE / NONE"), out);
        assertTrue(out.contains("Total Requests: 0\nMojang Requests: 0\nErrors: 0"), out);
    }

    @Test
    void saysWhenTheApiIsDown(@TempDir Path dir) throws Exception {
        // Port 1 on loopback normally refuses connections, so every request fails; the error must
        // go to chat and no screen may stay open.
        String out = ClientHarness.run("http://127.0.0.1:1", dir, "/legitibrowse", "wait");
        assertTrue(out.contains("[chat] Error: Check internet connection, and status.legiti.dev\n[screen] none"), out);
    }
}
