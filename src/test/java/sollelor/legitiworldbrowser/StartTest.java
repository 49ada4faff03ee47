/*
 * Checks from full client runs that the mod's entrypoints load, that its commands open screens
 * while unknown commands pass on to the server, and that only a login to the target server sends
 * the lobby trigger, exactly once.
 */
package sollelor.legitiworldbrowser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    @Test
    void theModLoadsWithItsCommands(@TempDir Path dir) throws Exception {
        // /foo is not one of the mod's commands, so it must reach the server unchanged.
        String out = ClientHarness.run(dir, "/legiticonfig", "render", "/foo");
        assertTrue(out.contains("[loader] entrypoint main: sollelor.legitiworldbrowser.Legitiworldbrowser"), out);
        assertTrue(out.contains("[loader] entrypoint client: sollelor.legitiworldbrowser.LegitiBrowser"), out);
        assertTrue(out.contains("[screen] ConfigPickerScreen\n  button Browser"), out);
        assertTrue(out.contains("  button Features"), out);
        assertTrue(out.contains("[server] /foo\n"), out);
    }

    @Test
    void joiningLegitimooseLandsInTheLobby(@TempDir Path dir) throws Exception {
        String out = ClientHarness.run(dir, "connect example.org", "disconnect", "connect legitimoose.com");
        // The connect to another host must send no trigger; the single /trigger must come after
        // the login to the target server, which lastIndexOf matching the first index proves.
        int trigger = out.indexOf("[server] /trigger elytra");
        assertTrue(trigger > out.indexOf("[client] logged in to legitimoose.com"), out);
        assertEquals(trigger, out.lastIndexOf("[server] /trigger"), out);
    }
}
