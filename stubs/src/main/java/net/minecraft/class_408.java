// Stand-in for Minecraft's ChatScreen (intermediary class_408): an edit box that starts with the given text.
package net.minecraft;

public class class_408 extends class_437 {
    protected class_342 field_2382;
    private class_4717 field_21616;
    private final String initial;

    public class_408(String initial, boolean isDraft) {
        super(class_2561.method_43470("Chat screen"));
        this.initial = initial;
    }

    @Override
    protected void method_25426() {
        this.field_2382 = new class_342(this.field_22793, this.width - 4, 12, class_2561.method_43470("Chat"));
        this.field_2382.method_48229(4, this.height - 12);
        this.method_25429(this.field_2382);
        this.field_2382.method_1852(this.initial);
        // The suggestions are only created here, never updated or drawn as the game's chat screen
        // does.
        this.field_21616 = new class_4717();
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        this.field_2382.method_25394(graphics, mouseX, mouseY, partialTick);
        super.method_25394(graphics, mouseX, mouseY, partialTick);
    }
}
