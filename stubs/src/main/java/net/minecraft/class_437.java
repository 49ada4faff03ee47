// Stand-in for Minecraft's Screen (intermediary class_437): holds its widgets, draws the renderable ones, hands
// clicks to them; init (method_25426) is called each time it is set (setScreen).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 title;
    protected class_327 field_22793;
    public int width, height;
    public final List<class_339> children = new ArrayList<>();
    private final List<class_339> renderables = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.title = title;
    }

    public class_2561 method_25440() {
        return title;
    }

    /** init(Minecraft, int, int): clears the widgets, then init. */
    public void method_25423(class_310 minecraft, int width, int height) {
        this.field_22793 = minecraft.field_1772;
        this.width = width;
        this.height = height;
        this.children.clear();
        this.renderables.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        for (class_339 renderable : renderables) renderable.method_25394(graphics, mouseX, mouseY, partialTick);
    }

    public void method_25419() {
        class_310.method_1551().method_1507(null);
    }

    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        return false;
    }

    protected <T extends class_339> T method_25429(T widget) {
        children.add(widget);
        return widget;
    }

    protected <T extends class_339> T method_37063(T widget) {
        renderables.add(widget);
        return method_25429(widget);
    }

    protected <T extends class_339> T method_37060(T widget) {
        renderables.add(widget);
        return widget;
    }

    /** Called by the mouse handler after a click, before the widgets get it. */
    public void method_37069() {
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (class_339 child : List.copyOf(children)) {
            if (child.mouseClicked(mouseX, mouseY, button)) return true;
        }
        return false;
    }
}
