// Stand-in for Minecraft's AbstractContainerScreen (intermediary class_465): draws each filled slot of its menu.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws each nonempty slot as a printed line, where Minecraft's AbstractContainerScreen renders
 * slot items graphically.
 */
public abstract class class_465<T extends class_1703> extends class_437 {
    protected final T menu;

    protected class_465(T menu, class_2561 title) {
        super(title);
        this.menu = menu;
    }

    /** getTooltipFromItem: the name, then the lore. */
    public static List<class_2561> method_25408(class_310 minecraft, class_1799 stack) {
        List<class_2561> lines = new ArrayList<>();
        lines.add(stack.method_7964());
        class_9290 lore = stack.method_58694(class_9334.field_49632);
        if (lore != null) lines.addAll(lore.lines());
        return lines;
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        for (int i = 0; i < menu.slots.size(); i++) {
            class_1799 stack = menu.method_7611(i).method_7677();
            if (!stack.method_7960()) graphics.print("slot " + i + " " + stack.method_7964().getString());
        }
    }
}
