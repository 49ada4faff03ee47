// Stand-in for Minecraft's MultiPlayerGameMode (intermediary class_636): a click in a menu goes to the server.
package net.minecraft;

import net.minecraft.client.main.Main;

public class class_636 {
    public void method_2906(int containerId, int slot, int button, class_1713 clickType, class_1657 player) {
        Main.out("[server] click container " + containerId + " slot " + slot + " button " + button);
    }
}
