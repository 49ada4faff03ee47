// Stand-in for Minecraft's AbstractContainerMenu (intermediary class_1703): an id and its slots.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1703 {
    public final int field_7763;
    public final List<class_1735> slots = new ArrayList<>();

    public class_1703(int containerId, int size) {
        this.field_7763 = containerId;
        for (int i = 0; i < size; i++) slots.add(new class_1735());
    }

    /** initializeContents: the server's items, slot by slot. */
    public void method_7610(int stateId, List<class_1799> items, class_1799 carried) {
        for (int i = 0; i < items.size(); ++i) {
            this.method_7611(i).method_7673(items.get(i));
        }
    }

    public class_1735 method_7611(int index) {
        return slots.get(index);
    }
}
