// Stand-in for Minecraft's Slot (intermediary class_1735): one item of a menu.
package net.minecraft;

public class class_1735 {
    private class_1799 item = new class_1799(class_1802.field_8162);

    public void method_7673(class_1799 stack) {
        this.item = stack;
    }

    public class_1799 method_7677() {
        return item;
    }
}
