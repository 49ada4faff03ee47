// Stand-in for Minecraft's Holder (intermediary class_6880) and Holder.Reference (class_6883): a registered value.
package net.minecraft;

public interface class_6880<T> {
    T comp_349();

    record class_6883<T>(T comp_349) implements class_6880<T> {
    }
}
