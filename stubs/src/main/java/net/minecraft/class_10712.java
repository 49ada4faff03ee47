// Stand-in for Minecraft's TooltipDisplay (intermediary class_10712): the data components hidden from the tooltip.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public record class_10712(Set<class_9331<?>> hidden) {
    public static final class_10712 field_56318 = new class_10712(Set.of());

    public class_10712 method_67215(class_9331<?> type, boolean hide) {
        Set<class_9331<?>> set = new HashSet<>(hidden);
        if (hide) set.add(type);
        else set.remove(type);
        return new class_10712(set);
    }
}
