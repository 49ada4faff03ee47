// Stand-in for Minecraft's MouseButtonInfo (intermediary class_11910).
package net.minecraft;

public record class_11910(int comp_4801, int modifiers) {
}
