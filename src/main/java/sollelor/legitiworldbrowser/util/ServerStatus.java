/*
 * Tracks whether the client is on the server at serverIP, and whether it sits in the lobby or in a
 * world. Events come from login, disconnect, chat-command and system-chat calls made by the
 * caller. A login to that server means lobby when it is the first login or follows a lobby
 * command, and a world otherwise. handleChatCommand must run before the login it causes, because
 * handleLogin consumes hasSentLobbyCommand.
 */
package sollelor.legitiworldbrowser.util;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_642;

@Environment(EnvType.CLIENT)
public class ServerStatus {
    private boolean isOnServer;
    private boolean isInLobby;
    /**
     * Set by a lobby command sent while on the server; cleared by the next matching login or a
     * disconnect.
     */
    private boolean hasSentLobbyCommand;
    private final String serverIP;
    private final ServerChangeCallback callback;

    public ServerStatus(String ip, ServerChangeCallback callback) {
        this.callback = callback;
        this.serverIP = ip;
    }

    public boolean isConnected() {
        return isOnServer;
    }

    public boolean isInLobby() {
        return isInLobby;
    }

    public boolean isInWorld() {
        return isOnServer && !isInLobby;
    }

    public void handleSystemChat(String msg) {
        if (msg.startsWith("You were kicked")) {
            onKicked();
        }
    }

    /**
     * Clears all three flags, so the next matching login counts as a first join.
     */
    public void handleDisconnect() {
        isInLobby = false;
        isOnServer = false;
        hasSentLobbyCommand = false;
    }

    /**
     * Matches without a leading slash and case-sensitively; commands sent while off the server are
     * ignored.
     */
    public void handleChatCommand(String command) {
        if (
            isLobbyCommand(command)
            && isOnServer
        ) {
            hasSentLobbyCommand = true;
        }
    }

    public void handleLogin() {
        class_642 server = class_310.method_1551().method_1558();

        if (server == null) {
            return;
        }

        // Logins to other servers change nothing, so flags from an earlier session here persist
        // until handleDisconnect runs.
        if (isSameServer(server, serverIP)) {
            isInLobby = false;

            if (!isOnServer || hasSentLobbyCommand) {
                isInLobby = true;
                hasSentLobbyCommand = false;
            }

            isOnServer = true;

            // Fires on each matching login; onJoinLobby follows only when the login landed in the
            // lobby.
            callback.onJoinServer();

            if (isInLobby) {
                callback.onJoinLobby();
            }
        }
    }

    /**
     * A kick counts only while on the server, and fires onJoinLobby without onJoinServer.
     */
    private void onKicked() {
        if (isOnServer) {
            isInLobby = true;
            callback.onJoinLobby();
        }
    }

    private boolean isLobbyCommand(String command) {
        return command.equals("lobby")
            || command.equals("l")
            || command.equals("hub");
    }

    private boolean isSameServer(class_642 server, String ip) {
        return server.field_3761.equals(ip);
    }
    @Environment(EnvType.CLIENT)
    public interface ServerChangeCallback {
        void onJoinServer();
        void onJoinLobby();
    }
}
