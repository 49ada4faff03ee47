// Stand-in for Minecraft's ClientPacketListener (intermediary class_634): what the player sends is printed as the
// server receives it; the server's packets (login, open screen) act on the client.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.client.main.Main;

public class class_634 {
    public final List<class_640> players = new ArrayList<>();

    public void method_45730(String command) {
        Main.out("[server] /" + command);
    }

    public void method_45729(String message) {
        Main.out("[server] " + message);
    }

    public void method_11120(class_2678 packet) {
        class_642 server = class_310.method_1551().method_1558();
        Main.out("[client] logged in to " + (server == null ? "a world" : server.field_3761));
    }

    /** handleOpenScreen: a chest menu and its screen. */
    public void method_17587(class_3944 packet) {
        class_310 minecraft = class_310.method_1551();
        int rows = ((class_3917<?>) packet.method_17593()).rows;
        // Only the chest's slots, while Minecraft's chest menu adds 36 player slots.
        class_1703 menu = new class_1703(packet.containerId(), rows * 9);
        minecraft.field_1724.field_7512 = menu;
        minecraft.method_1507(new class_476(menu, packet.method_17594()));
    }

    public Collection<class_640> method_2880() {
        return players;
    }
}
