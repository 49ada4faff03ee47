/*
 * Drives SimpleVoteFeature directly inside one client instance with no server. Each check may send
 * the vote command first, then opens a container with a given type and title, and counts it as
 * clicked when the client's open screen field is null afterwards.
 */
package sollelor.legitiworldbrowser.features;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import sollelor.legitiworldbrowser.LegitiBrowser;
import sollelor.legitiworldbrowser.LegitiConfig;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3917;
import net.minecraft.class_3944;
import net.minecraft.class_642;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SimpleVoteFeatureTest {
    static final String TITLE = "Vote for this world?";
    class_310 client;

    /**
     * The container is opened through the network handler first so that a screen is showing, and
     * then the same type and title are passed to the feature.
     */
    boolean clicks(boolean vote, class_3917<?> type, String title) {
        if (vote) SimpleVoteFeature.getInstance().handleChatCommand("vote");
        class_2561 text = class_2561.method_43470(title);
        client.method_1562().method_17587(new class_3944(1, type, text));
        SimpleVoteFeature.getInstance().handleOpenScreen(type, text);
        return client.field_1755 == null;
    }

    @Test
    void clicksOnlyTheVoteScreen(@TempDir Path dir) {
        client = new class_310(dir.toFile(), new GameProfile(UUID.randomUUID(), "Player"));
        boolean enabled = LegitiConfig.SIMPLE_VOTE.get();
        try {
            new LegitiBrowser().onInitializeClient();
            LegitiConfig.SIMPLE_VOTE.set(true);
            client.connect(new class_642("legitimoose.com", "legitimoose.com", class_642.class_8678.field_45611));
            LegitiBrowser.getWatcher().handleLogin();
            // After one login the vote screen stays open. After a second login only the exact
            // title with type field_17326 that follows the command gets clicked: not a near title,
            // not six rows, not an opening with no command before it, and nothing once the setting
            // is off.
            assertFalse(clicks(true, class_3917.field_17326, TITLE));
            LegitiBrowser.getWatcher().handleLogin();
            assertFalse(clicks(true, class_3917.field_17326, "Vote for this world"));
            assertFalse(clicks(true, class_3917.ofRows(6), TITLE));
            assertTrue(clicks(true, class_3917.field_17326, TITLE));
            assertFalse(clicks(false, class_3917.field_17326, TITLE));
            LegitiConfig.SIMPLE_VOTE.set(false);
            assertFalse(clicks(true, class_3917.field_17326, TITLE));
        } finally {
            // The setting is shared static state, so it is put back for the other tests.
            LegitiConfig.SIMPLE_VOTE.set(enabled);
        }
    }
}
