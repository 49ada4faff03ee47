// Stand-in for Minecraft's client (intermediary class_310): the player in a world, a connection to a server (or to
// none), the open screen, and the work queued for the client thread.
package net.minecraft;

import java.io.File;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import com.mojang.authlib.GameProfile;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.client.main.Main;

public class class_310 {
    private static class_310 instance;

    public final File field_1697;
    public final class_327 field_1772 = new class_327();
    public final class_315 field_1690 = new class_315();
    public final class_309 field_1774 = new class_309();
    public final class_636 field_1761 = new class_636();
    public final class_312 field_1729 = new class_312(this);
    public final class_7594 chatListener = new class_7594();
    public final class_746 field_1724;
    public class_437 field_1755;
    public class_1297 field_1692;

    private final GameProfile profile;
    private final class_1041 window = new class_1041();
    private final class_634 connection = new class_634();
    private final class_1144 soundManager = new class_1144();
    private final class_7699 enabledFeatures = new class_7699();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private class_642 currentServer;

    public class_310(File gameDirectory, GameProfile profile) {
        instance = this;
        this.field_1697 = gameDirectory;
        this.profile = profile;
        this.field_1724 = new class_746(profile);
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** execute: queues the work for the client thread. */
    public void method_20493(Runnable task) {
        tasks.add(task);
    }

    /** Runs the queued work; true when there was some. */
    public boolean runTasks() {
        boolean ran = false;
        for (Runnable task; (task = tasks.poll()) != null; ran = true) task.run();
        return ran;
    }

    public void method_1507(class_437 screen) {
        this.field_1755 = screen;
        Main.out("[screen] " + (screen == null ? "none" : screen.getClass().getSimpleName() + " "
                + screen.method_25440().getString()).trim());
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }

    public class_634 method_1562() {
        return connection;
    }

    public class_642 method_1558() {
        return currentServer;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public GameProfile method_53462() {
        return profile;
    }

    /** startUseItem (the right mouse button in the world) */
    private void method_1583() {
        for (class_1268 hand : class_1268.values()) {
            class_1799 itemStack = this.field_1724.method_5998(hand);
            if (!itemStack.method_45435(this.enabledFeatures)) {
                return;
            }
        }
    }

    /** startAttack (the left mouse button in the world) */
    private boolean method_1536() {
        class_1799 itemStack = this.field_1724.method_6047();
        if (!itemStack.method_45435(this.enabledFeatures)) {
            return false;
        }
        return false;
    }

    /** handleKeybinds: the use or the attack key was pressed. */
    public void handleKeybinds(boolean use) {
        if (use) method_1583();
        else method_1536();
    }

    /** Joins a server: its data, then its login packet. */
    public void connect(class_642 server) {
        this.currentServer = server;
        connection.method_11120(new class_2678());
    }

    /** disconnect with a message */
    public void method_73360(class_2561 reason) {
        Main.out("[client] disconnected: " + reason.getString());
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(connection, this);
        this.currentServer = null;
    }
}
