// Stand-in for Minecraft's KeyboardHandler (intermediary class_309): the clipboard prints what is put on it.
package net.minecraft;

import net.minecraft.client.main.Main;

public class class_309 {
    public void method_1455(String text) {
        Main.out("[clipboard] " + text);
    }
}
