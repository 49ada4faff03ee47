// Stand-in for Minecraft's Style (intermediary class_2583): only a colour (null: the default).
package net.minecraft;

public record class_2583(Integer color) {
    public static final class_2583 EMPTY = new class_2583(null);
}
