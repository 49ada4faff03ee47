// Stand-in for Minecraft's Font (intermediary class_327): every character is 6 pixels wide, formatting codes none.
package net.minecraft;

public class class_327 {
    public final int field_2000 = 9;

    public int method_1727(String text) {
        return text.replaceAll("§.", "").length() * 6;
    }

    public int method_27525(class_5348 text) {
        return method_1727(text.getString());
    }
}
