// Stand-in for Minecraft's ResolvableProfile (intermediary class_9296): the profile a player head shows.
package net.minecraft;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

public record class_9296(UUID id, String name) {
    public static class_9296 method_73312(UUID id) {
        return new class_9296(id, null);
    }

    public static class_9296 method_74889(String name) {
        return new class_9296(null, name);
    }

    public static class_9296 method_73307(GameProfile profile) {
        return new class_9296(profile.id(), profile.name());
    }
}
