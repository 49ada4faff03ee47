package sollelor.legitiworldbrowser;

import java.io.IOException;

import sollelor.legitiworldbrowser.screen.IconScreen;
import sollelor.legitiworldbrowser.util.Misc;
import sollelor.legitiworldbrowser.util.ScreenHelper;
import sollelor.legitiworldbrowser.util.ServerStatus;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_634;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The main class of the mod
 */
@Environment(EnvType.CLIENT)
public class LegitiBrowser implements ClientModInitializer, ClientLifecycleEvents.ClientStopping,
        ClientPlayConnectionEvents.Disconnect, ServerStatus.ServerChangeCallback {

    /** The id of the mod */
    public static final String MOD_ID = "legitiworldbrowser";
    /** The version of the mod */
    public static final String VERSION = "2.5";
    /**The logger of the mod, used for anything sent in the console */
    public static final Logger LOGGER = LoggerFactory.getLogger("LegitiBrowser");

    /**The watcher for the players current server */
    private static ServerStatus serverWatcher;

    /** The input/output error message */
    private static final String IO_ERROR_MESSAGE = "Error: Check internet connection, and status.legiti.dev";
    /** The error message for any other error */
    private static final String OTHER_ERROR_MESSAGE = "Error: Check compatibility with /legitidebug";

    /** The number of errors thrown by the mod */
    public static int errors = 0;

    @Override
    public void onInitializeClient() {
        // Load the config before the server watcher is created
        LegitiConfig.getInstance().load();

        // This instance is the change callback, so onJoinServer and onJoinLobby are called on it.
        serverWatcher = new ServerStatus(Misc.SERVER_IP, this);

        new Commands().register();

        registerEvents();
    }

    private void registerEvents() {
        ClientLifecycleEvents.CLIENT_STOPPING.register(this);
        ClientPlayConnectionEvents.DISCONNECT.register(this);
    }

    /**
     * This is the only place this class writes the config; changes made during the session are
     * saved when the client stops.
     */
    @Override
    public void onClientStopping(@NotNull class_310 minecraftClient) {
        LegitiConfig.getInstance().save();
    }

    @Override
    public void onPlayDisconnect(class_634 handler, class_310 client) {
        // serverWatcher is assigned in onInitializeClient, so this relies on initialization having
        // run before any disconnect.
        serverWatcher.handleDisconnect();
    }

    public static ServerStatus getWatcher() {
        return serverWatcher;
    }

    /**
     * Messages the player in the default color
     */
    public static void message(String string) {
        message(string, null);
    }

    /**
     * Messages the player with the specified formatting (or the default color if the formatting is null)
     */
    public static void message(String string, class_124 formatting) {
        // With SHOW_MESSAGES off, every message is dropped, error messages included. The error
        // counter is still incremented.
        if (!LegitiConfig.SHOW_MESSAGES.get()) return;
        // Sending is queued through method_20493 so callers on request threads can use this.
        // -22216 is the packed colour used when no formatting is given.
        class_310.method_1551().method_20493(() -> class_310.method_1551().field_1724.method_7353(
                formatting == null ? class_2561.method_43470(string).method_54663(-22216) :
                        class_2561.method_43470(string).method_27692(formatting),
                false));
    }

    /** Counts the error and sends an error message to the player */
    public static void error(Exception error) {
        // Shown as "Errors" in the compact /legitidebug report.
        errors++;
        // Any IOException, subclasses included, gets the connection message; every other exception
        // points to /legitidebug.
        message((error instanceof IOException ? IO_ERROR_MESSAGE : OTHER_ERROR_MESSAGE), class_124.field_1061);

        // Close the IconScreen if one is open
        class_437 screen = class_310.method_1551().field_1755;
        // Only an IconScreen is closed; any other open screen is left as it is.
        if (screen instanceof IconScreen) {
            ScreenHelper.closeScreenSafe();
        }
    }

    /**
     * Nothing happens on joining the server; only a lobby join sends commands.
     */
    @Override
    public void onJoinServer() {}

    /**
     * Called when the player joins the lobby
     */
    @Override
    public void onJoinLobby() {
        // The two triggers are checked independently. With both enabled, "trigger elytra" is sent
        // before "trigger beg".
        if (LegitiConfig.AUTO_FIREWORK.get()) {
            class_310.method_1551().method_1562().method_45730("trigger elytra");
        }
        if (LegitiConfig.AUTO_BEG.get()) {
            class_310.method_1551().method_1562().method_45730("trigger beg");
        }
    }
}
