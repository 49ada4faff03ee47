// Stand-in for Minecraft's LocalPlayer (intermediary class_746): the player of this client; its messages go to chat.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.main.Main;

public class class_746 extends class_1657 {
    private final class_1703 inventoryMenu = field_7512;

    public class_746(GameProfile profile) {
        super(profile);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        Main.out((overlay ? "[actionbar] " : "[chat] ") + message.getString());
    }

    /** closeContainer: tells the server, closes the screen. */
    public void method_7346() {
        Main.out("[server] close container " + field_7512.field_7763);
        field_7512 = inventoryMenu;
        class_310.method_1551().method_1507(null);
    }
}
