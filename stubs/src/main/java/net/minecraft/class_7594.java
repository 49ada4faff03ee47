// Stand-in for Minecraft's ChatListener (intermediary class_7594): the server's system messages go to chat.
package net.minecraft;

import net.minecraft.client.main.Main;

public class class_7594 {
    public void method_44736(class_2561 message, boolean overlay) {
        Main.out((overlay ? "[actionbar] " : "[chat] ") + message.getString());
    }
}
