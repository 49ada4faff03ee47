// Stand-in for Minecraft's Options (intermediary class_315): the sneak key.
package net.minecraft;

public class class_315 {
    public final class_304 field_1832 = new class_304();
}
