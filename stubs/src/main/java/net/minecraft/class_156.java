// Stand-in for Minecraft's Util (intermediary class_156): opening a web page prints it.
package net.minecraft;

import java.net.URI;

import net.minecraft.client.main.Main;

public class class_156 {
    public static OS method_668() {
        return new OS();
    }

    public static class OS {
        public void method_673(URI uri) {
            Main.out("[browser] " + uri);
        }
    }
}
