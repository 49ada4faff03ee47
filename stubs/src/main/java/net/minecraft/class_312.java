// Stand-in for Minecraft's MouseHandler (intermediary class_312): a press goes to the open screen.
package net.minecraft;

public class class_312 {
    private final class_310 minecraft;
    public double xpos, ypos;

    public class_312(class_310 minecraft) {
        this.minecraft = minecraft;
    }

    /** onButton: action 1 is a press. */
    public void method_1601(long window, class_11910 buttonInfo, int action) {
        if (this.minecraft.field_1755 == null) return;
        double mouseX = this.xpos;
        double mouseY = this.ypos;
        class_437 screen = this.minecraft.field_1755;
        // Releases reach no screen here, unlike Minecraft, which calls mouseReleased.
        if (action == 1) {
            screen.method_37069();
            screen.mouseClicked(mouseX, mouseY, buttonInfo.comp_4801());
        }
    }
}
