// Stand-in for Minecraft's PlayerInfo (intermediary class_640): an entry of the player list.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public record class_640(GameProfile method_2966) {
}
