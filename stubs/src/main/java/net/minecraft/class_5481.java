// Stand-in for Minecraft's FormattedCharSequence (intermediary class_5481): only a type here.
package net.minecraft;

public interface class_5481 {
}
