// Stand-in for Minecraft's DataComponentType (intermediary class_9331): a key of an item stack's data.
package net.minecraft;

public class class_9331<T> {
}
