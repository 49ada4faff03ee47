// Stand-in for Minecraft's ConnectScreen (intermediary class_412): joins the server at once.
package net.minecraft;

public class class_412 {
    public static void method_36877(class_437 parent, class_310 minecraft, class_639 address, class_642 serverData,
                                    boolean quickPlay, Object transferState) {
        // The address argument is ignored here, while Minecraft connects to it.
        minecraft.connect(serverData);
    }
}
