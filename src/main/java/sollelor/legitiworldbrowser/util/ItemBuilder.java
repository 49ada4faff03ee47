/*
 * Fluent builder for one item stack used as a GUI icon. A constructor picks the item, then most
 * calls set data components directly on the stack. Lore is the exception: it is gathered in a list
 * and only written by build. build returns the same stack the builder holds, so later calls on the
 * builder still change that stack.
 */
package sollelor.legitiworldbrowser.util;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10712;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_7923;
import net.minecraft.class_9290;
import net.minecraft.class_9296;
import net.minecraft.class_9331;
import net.minecraft.class_9334;

@Environment(EnvType.CLIENT)
public class ItemBuilder {
    private class_1799 stack;
    private List<class_2561> loreLines;

    public ItemBuilder(String itemIcon) {
        setItem(itemIcon);
    }

    public ItemBuilder(class_1792 itemIcon) {
        setItem(itemIcon);
    }

    /**
     * Looks the identifier up in the item registry and falls back to class_1802.field_8575 when
     * nothing is registered under it.
     */
    private void setItem(String itemIcon) {
        class_2960 identifier = class_2960.method_60654(itemIcon);
        stack = new class_1799(class_7923.field_41178.method_10223(identifier).map(holder -> holder.comp_349()).orElse(class_1802.field_8575));
    }

    private void setItem(class_1792 itemIcon) {
        stack = new class_1799(itemIcon);
    }

    /**
     * Creates the list on first use, so a builder with no lore calls leaves the stack's lore alone
     * at build. Java picks this overload for a single String, so lore("") adds exactly one blank
     * line.
     */
    public ItemBuilder lore(String line) {
        if (loreLines == null) {
            loreLines = new LinkedList<>();
        }

        loreLines.add(class_2561.method_43470(line));
        return this;
    }

    /**
     * Each array element becomes one line, in order; an empty array still creates the list, so
     * build then writes an empty lore.
     */
    public ItemBuilder lore(String ... lines) {
        if (loreLines == null) {
            loreLines = new LinkedList<>();
        }

        for (int i = 0; i < lines.length; i++) {
            loreLines.add(class_2561.method_43470(lines[i]));
        }

        return this;
    }

    public ItemBuilder loreIf(String line, boolean condition) {
        if (condition) {
            lore(line);
        }

        return this;
    }

    /**
     * UUID.fromString needs the hyphenated form and throws IllegalArgumentException otherwise;
     * Misc.insertHyphensIntoTrimmedUUID produces that form from 32 hex digits.
     */
    public ItemBuilder headOf(String uuid) {
        stack.method_57379(
            class_9334.field_49617,
            class_9296.method_73312(
                UUID.fromString(
                    uuid
                )
            )
        );

        return this;
    }

    public ItemBuilder headOfUsername(String username) {
        stack.method_57379(
            class_9334.field_49617,
            class_9296.method_74889(username)
        );

        return this;
    }

    public ItemBuilder headOfSelf() {
        stack.method_57379(
            class_9334.field_49617,
            class_9296.method_73307(
                class_310.method_1551().method_53462()
            )
        );

        return this;
    }

    public ItemBuilder title(String text) {
        stack.method_57379(
            class_9334.field_49631,
            class_2561.method_43470(text)
        );

        return this;
    }

    /**
     * Reads the current field_56400 value, starting from field_56318 when absent, and stores the
     * result of method_67215 for type. Repeated hide calls therefore build on each other instead
     * of replacing one another.
     */
    public ItemBuilder hide(class_9331<?> type) {
        class_10712 tooltip = stack.method_58694(class_9334.field_56400);

        stack.method_57379(
            class_9334.field_56400,
            Objects.requireNonNullElse(
                tooltip,
                class_10712.field_56318
            ).method_67215(type,true)
        );

        return this;
    }

    public ItemBuilder glint() {
        stack.method_57379(class_9334.field_49641, true);
        return this;
    }

    public ItemBuilder glintIf(boolean b) {
        if (b) {
            return glint();
        }

        return this;
    }

    /**
     * Lore is written last and replaces any lore the stack already had.
     */
    public class_1799 build() {
        if (loreLines != null) {
            stack.method_57379(class_9334.field_49632, new class_9290(loreLines));
        }

        return stack;
    }
}
