// Stand-in for Minecraft's Component (intermediary class_2561): contents, siblings and a style.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public interface class_2561 extends class_5348 {
    class_2583 method_10866();

    class_7417 method_10851();

    List<class_2561> method_10855();

    class_5481 method_30937();

    /** The text and the siblings' text, joined. */
    @Override
    default String getString() {
        StringBuilder sb = new StringBuilder(method_10851().text());
        for (class_2561 sibling : method_10855()) sb.append(sibling.getString());
        return sb.toString();
    }

    /** toFlatList: one component for each non-empty piece of text, in order. */
    default List<class_2561> method_44746() {
        List<class_2561> list = new ArrayList<>();
        if (!method_10851().text().isEmpty()) list.add(method_43470(method_10851().text()));
        for (class_2561 sibling : method_10855()) list.addAll(sibling.method_44746());
        return list;
    }

    static class_5250 method_43470(String text) {
        return new class_5250(new class_7417(text));
    }

    static class_5250 method_43473() {
        return method_43470("");
    }
}
