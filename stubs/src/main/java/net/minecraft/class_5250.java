// Stand-in for Minecraft's MutableComponent (intermediary class_5250).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Color or formatting replaces the whole style here, unlike Minecraft, which merges it;
 * visual-order text is empty.
 */
public class class_5250 implements class_2561 {
    private final class_7417 contents;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.EMPTY;

    class_5250(class_7417 contents) {
        this.contents = contents;
    }

    public class_5250 method_54663(int color) {
        this.style = new class_2583(color);
        return this;
    }

    public class_5250 method_27692(class_124 formatting) {
        this.style = new class_2583(formatting.color);
        return this;
    }

    public class_5250 method_10852(class_2561 sibling) {
        this.siblings.add(sibling);
        return this;
    }

    @Override
    public class_2583 method_10866() {
        return style;
    }

    @Override
    public class_7417 method_10851() {
        return contents;
    }

    @Override
    public List<class_2561> method_10855() {
        return siblings;
    }

    @Override
    public class_5481 method_30937() {
        return new class_5481() {};
    }
}
