// Stand-in for Minecraft's ItemStack (intermediary class_1799): an item and its data components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_1799 {
    private final class_1792 item;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public class_1792 method_7909() {
        return item;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<T> type, T value) {
        return (T) components.put(type, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<? extends T> type) {
        return (T) components.get(type);
    }

    /** getTooltipImage: no item here has a tooltip image. */
    public Optional<?> method_32347() {
        return Optional.empty();
    }

    /** isItemEnabled: every item is enabled. */
    public boolean method_45435(class_7699 features) {
        return true;
    }

    /** getHoverName: the custom name, else the item id. */
    public class_2561 method_7964() {
        class_2561 name = method_58694(class_9334.field_49631);
        return name != null ? name : class_2561.method_43470(item.toString());
    }

    public boolean method_7960() {
        return item == class_1802.field_8162;
    }
}
