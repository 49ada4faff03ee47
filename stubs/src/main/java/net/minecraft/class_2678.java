// Stand-in for Minecraft's ClientboundLoginPacket (intermediary class_2678): the server's word that you joined.
package net.minecraft;

public record class_2678() {
}
