// Stand-in for Minecraft's RenderPipelines (intermediary class_10799): a pipeline is only a name here.
package net.minecraft;

public class class_10799 {
    public static final Object field_56883 = "gui_textured";
}
