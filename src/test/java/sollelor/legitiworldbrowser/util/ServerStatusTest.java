package sollelor.legitiworldbrowser.util;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.class_310;
import net.minecraft.class_642;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerStatusTest {
    int servers, lobbies;
    ServerStatus status = new ServerStatus("legitimoose.com", new ServerStatus.ServerChangeCallback() {
        public void onJoinServer() { servers++; }
        public void onJoinLobby() { lobbies++; }
    });

    void assertState(boolean connected, boolean lobby, int lobbyCalls) {
        assertEquals(connected, status.isConnected());
        assertEquals(lobby, status.isInLobby());
        assertEquals(connected && !lobby, status.isInWorld());
        assertEquals(lobbyCalls, lobbies);
    }

    @Test
    void tracksLobbyAndWorlds(@TempDir Path dir) {
        class_310 client = new class_310(dir.toFile(), new GameProfile(UUID.randomUUID(), "Player"));
        status.handleLogin();
        client.connect(new class_642("other", "other.net", class_642.class_8678.field_45611));
        status.handleLogin();
        assertState(false, false, 0);

        client.connect(new class_642("legitimoose.com", "legitimoose.com", class_642.class_8678.field_45611));
        status.handleLogin();
        assertState(true, true, 1);
        status.handleChatCommand("spawn");
        status.handleLogin();
        assertState(true, false, 1);
        int expected = 1;
        for (String command : new String[] {"lobby", "l", "hub"}) {
            status.handleChatCommand(command);
            status.handleLogin();
            assertState(true, true, ++expected);
            status.handleLogin();
            assertState(true, false, expected);
        }
        status.handleSystemChat("You were kicked from the world");
        assertState(true, true, 5);
        assertEquals(8, servers);

        status.handleDisconnect();
        status.handleSystemChat("You were kicked from the world");
        assertState(false, false, 5);
        status.handleLogin();
        assertState(true, true, 6);
        status.handleLogin();
        assertState(true, false, 6);
    }
}
