// Stand-in for Minecraft's ChatFormatting (intermediary class_124): the formats the mod uses, with their colour.
package net.minecraft;

public enum class_124 {
    field_1061(0xFF5555); // RED

    public final int color;

    class_124(int color) {
        this.color = color;
    }
}
