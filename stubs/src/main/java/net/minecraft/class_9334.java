// Stand-in for Minecraft's DataComponents (intermediary class_9334): the data component types the mod uses.
package net.minecraft;

public class class_9334 {
    public static final class_9331<class_9296> field_49617 = new class_9331<>(); // PROFILE
    public static final class_9331<class_2561> field_49631 = new class_9331<>(); // CUSTOM_NAME
    public static final class_9331<class_9290> field_49632 = new class_9331<>(); // LORE
    public static final class_9331<Boolean> field_49641 = new class_9331<>(); // ENCHANTMENT_GLINT_OVERRIDE
    public static final class_9331<class_10712> field_56400 = new class_9331<>(); // TOOLTIP_DISPLAY
    public static final class_9331<class_2960> field_54198 = new class_9331<>(); // TOOLTIP_STYLE
    public static final class_9331<Object> field_49636 = new class_9331<>(); // a component hidden from tooltips
}
