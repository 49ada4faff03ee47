// Stand-in for Minecraft's ContainerScreen (intermediary class_476): a chest menu's screen.
package net.minecraft;

public class class_476 extends class_465<class_1703> {
    public class_476(class_1703 menu, class_2561 title) {
        super(menu, title);
    }
}
