// Stand-in for Minecraft's ClientboundOpenScreenPacket (intermediary class_3944).
package net.minecraft;

public record class_3944(int containerId, class_3917<?> method_17593, class_2561 method_17594) {
}
