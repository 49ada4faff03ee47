/*
 * Tracks whether the client is on one configured server and whether it is in that server's lobby,
 * reporting each arrival through the callback. Login, kick messages, typed chat commands and
 * disconnects feed events in. handleLogin compares the current server entry's address with
 * serverIP, and a fresh join or an earlier lobby command marks that login as a lobby arrival.
 * handleDisconnect clears all three flags.
 */
package sollelor.legitiworldbrowser.util;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_642;

@Environment(EnvType.CLIENT)
public class ServerWatcher {
    @Environment(EnvType.CLIENT)
    public interface ServerEventCallback {
        void onJoinServer();
        void onJoinLobby();
    }

    private final String serverIP;
    private boolean isOnServer;
    private boolean isInLobby;
    /**
     * Set only by a lobby command typed while on the server, and cleared by the next matching
     * login.
     */
    private boolean hasSentLobbyCommand;
    private final ServerEventCallback callback;

    public ServerWatcher(String serverIP, ServerEventCallback callback) {
        this.serverIP = serverIP;
        this.callback = callback;
    }

    public boolean isConnected() {
        return isOnServer;
    }

    public boolean isInLobby() {
        return isInLobby;
    }

    public void handleServerMessage(String msg) {
        // A kick while on the server counts as a move to the lobby, so isOnServer stays true.
        if (msg.startsWith("You were kicked")) {
            handleKick();
        }
    }

    public void handleDisconnect() {
        isInLobby = false;
        isOnServer = false;
        hasSentLobbyCommand = false;
    }

    public void handleChatCommand(String command) {
        if (isLobbyCommand(command) && isOnServer) {
            hasSentLobbyCommand = true;
        }
    }

    private void handleKick() {
        if (isOnServer) {
            isInLobby = true;
            callback.onJoinLobby();
        }
    }

    private boolean isLobbyCommand(String command) {
        // Exact, case-sensitive match of the bare word.
        return command.equals("lobby") || command.equals("l") || command.equals("hub");
    }

    public void handleLogin() {
        class_642 server = class_310.method_1551().method_1558();
        // With no current server entry there is nothing to compare, so the state is left as it
        // was.
        if (server == null) return;

        if (isSameServer(server, serverIP)) {
            isInLobby = false;
            // A fresh join or a login after a lobby command lands in the lobby
            if (!isOnServer || hasSentLobbyCommand) {
                isInLobby = true;
                hasSentLobbyCommand = false;
            }
            isOnServer = true;
            callback.onJoinServer();
            if (isInLobby) {
                callback.onJoinLobby();
            }
        }
    }

    private boolean isSameServer(class_642 server, String ip) {
        // Exact string match, so any other spelling of the same address counts as a different
        // server.
        return server.field_3761.equals(ip);
    }
}
