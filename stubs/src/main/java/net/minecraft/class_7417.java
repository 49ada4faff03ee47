// Stand-in for Minecraft's ComponentContents (intermediary class_7417): here always literal text.
package net.minecraft;

public record class_7417(String text) {
}
