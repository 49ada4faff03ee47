// Stand-in for Minecraft's Player (intermediary class_1657, with what the mod uses of LivingEntity): a profile, the
// open menu, the item in each hand and the arm swing.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_1657 extends class_1297 {
    private final GameProfile profile;
    public class_1703 field_7512 = new class_1703(0, 46);
    public int field_6279;
    public boolean field_6252;
    public class_1268 field_6266;
    public class_1799 mainHand = new class_1799(class_1802.field_8162);
    public class_1799 offHand = new class_1799(class_1802.field_8162);

    public class_1657(GameProfile profile) {
        super(profile.id());
        this.profile = profile;
    }

    /** The player's name. */
    public String method_74861() {
        return profile.name();
    }

    public class_1799 method_6047() {
        return mainHand;
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? mainHand : offHand;
    }
}
