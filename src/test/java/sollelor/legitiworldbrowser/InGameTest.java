/*
 * Runs the client through ClientHarness with a given config file and compares a filtered
 * transcript against a fixed text for each in-game feature. The transcript holds what the server
 * received, chat, player actions, the clipboard and screens. The features covered are lobby
 * tracking with auto beg and anti spyware, the compass navigator, the player viewer, the global
 * chat logo, bot suggestions and message merging, simple vote, the random world slot in Quick
 * Play, the code command and the browser's search hints. Each run gets a new temp folder, so no
 * setting carries over between tests.
 */
package sollelor.legitiworldbrowser;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class InGameTest {
    /**
     * L connects to the target server; SHOUT is fed in as one system chat line, which prints as a
     * shout from one player.
     */
    private static final String L = "connect legitimoose.com", SHOUT = "system ([SHOUT]| |Bob)|: |hi there";

    /** Runs the client with that config file; returns what the player and server saw, positions cut off. */
    private static String run(String config, String... lines) throws Exception {
        Path dir = Files.createTempDirectory("ingame");
        Files.writeString(dir.resolve("legitibrowser"), config);
        // Keeps only lines tagged server, chat, player, clipboard or screen, plus indented dump
        // lines, and cuts off each " @x,y" position and whatever follows it, so the transcripts
        // don't depend on layout.
        return ClientHarness.run(dir, lines).lines().filter(l -> l.matches("\\[(server|chat|player|clipboard|screen)] .*|  \\S.*"))
                .map(l -> l.replaceAll(" *@\\d+,\\d+.*", "")).collect(Collectors.joining("\n", "", "\n"));
    }

    @Test
    void lobbyTracking() throws Exception {
        // In these transcripts /trigger elytra appears only in runs that leave auto-firework at
        // its default, and /trigger beg only with auto-beg on. Chat gets the ":: " prefix only in
        // some phases, and this transcript fixes which joins, /lobby commands, kick messages and
        // disconnects move the client into or out of them.
        assertEquals("""
                [server] /trigger elytra
                [server] /trigger beg
                [server] :: a
                [server] b
                [server] /lobby
                [server] /trigger elytra
                [server] /trigger beg
                [server] :: c
                [server] /trigger elytra
                [server] /trigger beg
                [chat] You were kicked from the world
                [server] :: d
                [server] e
                [server] /trigger elytra
                [server] /trigger beg
                [server] f
                """, run("auto-beg: true\nanti-spyware: true\n", L, "say a", L, "say b", "/lobby", L, "say c", L,
                "system You were kicked from the world", "say d", "disconnect", "say e", L, L, "say f"));
    }

    @Test
    void compassNavigator() throws Exception {
        // Holding item field_8251 and using it does nothing before connecting and sends /play once
        // connected, while item field_8106 sends nothing.
        assertEquals("""
                [server] /trigger elytra
                [server] /play
                [player] swings main hand
                [server] /play
                [player] swings main hand
                """, run("", "hold field_8251", "use", L, "use", "attack", "hold field_8106", "use", "attack",
                L, "hold field_8251", "use", "attack"));
        // With nav-type 2 the same use sends /browse instead, and with swing off no hand swing is
        // printed.
        assertEquals("[server] /browse\n", run("nav-type: 2\nswing: false\nauto-firework: false\n",
                L, "hold field_8251", "use"));
    }

    @Test
    void playerViewer() throws Exception {
        String toggle = "/legiticonfig features\nclick 340 130\nescape";
        // The viewer setting changes on each click: one /visit comes before the first toggle, none
        // comes between the toggles, and one more comes after the second toggle with sneaking off.
        assertEquals("""
                [server] /trigger elytra
                [server] /visit Bob
                [player] swings main hand
                [screen] ConfigScreen
                [screen] none
                [screen] ConfigScreen
                [screen] none
                [server] /visit Bob
                [player] swings main hand
                """, run("", L, "target Bob", "use", "sneak on", "use", toggle, "use", toggle, "sneak off", "use"));
    }

    @Test
    void antiSpyware() throws Exception {
        // Chat sent before connecting and after the second connect goes out as typed; in between
        // it gets the ":: " prefix, but a message that already starts with ":: " is not prefixed a
        // second time.
        assertEquals("[server] hello\n[server] :: hello\n[server] :: hi\n[server] hello\n", run(
                "anti-spyware: true\nauto-firework: false\n", "say hello", L, "say hello", "say :: hi", L, "say hello"));
    }

    @Test
    void globalChatLogo() throws Exception {
        // The shout prints as received until the feature toggle at 340,70 is clicked; after that
        // its prefix is replaced by the globe logo, and once disconnected it prints as received
        // again.
        assertEquals("""
                [server] /trigger elytra
                [chat] [SHOUT] Bob: hi there
                [screen] ConfigScreen
                [screen] none
                [chat] 🌐 Bob: hi there
                [chat] [SHOUT] Bob: hi there
                """, run("", L, SHOUT, "/legiticonfig features\nclick 340 70\nescape", SHOUT, "disconnect", SHOUT));
    }

    @Test
    void botIntegration() throws Exception {
        // Typing "!" lists the bot's commands, with an offline warning until the players list
        // holds the bot's name. "!streak " lists that command's arguments. Once chat is closed, a
        // bot line that comes straight after another bot line is dropped, while lines from others
        // and later bot lines still show.
        assertEquals("""
                [screen] class_408 Chat screen
                [screen] class_408
                  text !
                  text help
                  text block
                  text unblock
                  text streak
                  text Warning: the bot is offline
                [screen] class_408 Chat screen
                [screen] class_408
                  text !
                  text help
                  text block
                  text unblock
                  text streak
                [screen] class_408 Chat screen
                [screen] class_408
                  text !streak
                  text on
                  text off
                  text lb
                  text leaderboard
                  text <user>
                [screen] none
                [chat] LegitermooseAPI: first
                [chat] Bob: hey
                [chat] LegitermooseAPI: third
                """, run("auto-firework: false\n", L, "chat !", "render", "players LegitermooseAPI Bob", "chat !",
                "render", "chat !streak ", "render", "escape", "system LegitermooseAPI: first",
                "system LegitermooseAPI: second", "system Bob: hey", "system LegitermooseAPI: third"));
    }

    @Test
    void simpleVote() throws Exception {
        String vote = "open 3 Vote for this world?";
        // Only one opening is answered with a click on slot 15, and that screen then closes; the
        // opening with no /vote before it and the one opened 1600 ms after /vote stay open.
        assertEquals("""
                [server] /vote
                [screen] class_476 Vote for this world?
                [server] /vote
                [screen] class_476 Vote for this world?
                [server] click container 2 slot 15 button 0
                [screen] none
                [screen] class_476 Vote for this world?
                [server] /vote
                [screen] class_476 Vote for this world?
                """, run("simple-vote: true\nauto-firework: false\n", L, "/vote", vote, L, "/vote", vote, vote,
                "/vote", "pause 1600", vote));
    }

    @Test
    void randomIconInQuickPlay() throws Exception {
        // Before connecting, Quick Play is left as it is and a click on slot 51 goes to the
        // server. Once connected, slot 51 shows Random World, and clicking it closes the container
        // and joins a chosen world. A container with another title keeps the normal slot click.
        String out = run("auto-firework: false\n", "open 6 Quick Play", "render", "slot 51", L, "open 6 Quick Play",
                "render", "slot 50", "slot 51", "wait", "open 6 Other", "render", "slot 51");
        // The chosen world's name, creator and UUID change from run to run, so they are masked
        // before the comparison.
        assertEquals("""
                [screen] class_476 Quick Play
                [screen] class_476
                [server] click container 1 slot 51 button 0
                [screen] class_476 Quick Play
                [screen] class_476
                  slot 51 Random World
                [server] click container 2 slot 50 button 0
                [server] close container 2
                [screen] none
                [chat] Chose
                [server] /world ID
                [screen] class_476 Other
                [screen] class_476
                [server] click container 1 slot 51 button 0
                """, out.replaceAll("Chose .+ by .+", "Chose").replaceAll("/world [0-9a-f-]{36}", "/world ID"));
    }

    @Test
    void legitiCode() throws Exception {
        // /legiticode is refused while not connected. Once connected it sends /code, and the first
        // reply containing "code: " within five seconds is copied and confirmed. The next reply is
        // only shown, because LegitiCodeFeature resets its timestamp to 0 after the first match.
        assertEquals("""
                [chat] You are not connected to Legitermoose.Com!
                [server] /code
                [clipboard] AB12CD
                [chat] Your LegitiDev code: AB12CD
                [chat] Copied your LegitiDev code to the clipboard
                [chat] Your LegitiDev code: ZZ99ZZ
                """, run("auto-firework: false\n", "/legiticode", L, "/legiticode",
                "system Your LegitiDev code: AB12CD", "system Your LegitiDev code: ZZ99ZZ"));
    }

    @Test
    void searchHints() throws Exception {
        // These are the hint texts the empty search box may show; exactly one of them is drawn per
        // render.
        List<String> hints = List.of("Search...", "@SampleCreator", "PVP Arena", "RPG", "Mosse Worlds", "rpg arena",
                "NCC Arena", "Strategy", "Skyblock", "Knockback FFA");
        String[] renders = run("", "/legitibrowse", "render", "type sky", "render", "type ", "render")
                .split("\\[screen] WorldScreen\n");
        // The text before the first screen header, plus the three renders.
        assertEquals(4, renders.length);
        for (int i = 1; i < 4; i++) {
            List<String> texts = renders[i].lines().filter(l -> l.startsWith("  text ")).map(l -> l.substring(7)).toList();
            // With the box empty, exactly one hint is drawn and no typed text; with "sky" typed,
            // no hint is drawn; typing an empty string clears the box and brings one hint back.
            assertEquals(i == 2 ? 0 : 1, texts.stream().filter(hints::contains).count());
            assertEquals(i == 2, texts.contains("sky"));
        }
    }
}
