// Stand-in for Minecraft's Registry (intermediary class_2378): values by id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_2378<T> {
    private final Map<class_2960, class_6880.class_6883<T>> entries = new HashMap<>();

    public Optional<class_6880.class_6883<T>> method_10223(class_2960 id) {
        return Optional.ofNullable(entries.get(id));
    }

    /**
     * A duplicate id silently replaces the entry here, while the game's registry throws.
     */
    void register(class_2960 id, T value) {
        entries.put(id, new class_6880.class_6883<>(value));
    }
}
