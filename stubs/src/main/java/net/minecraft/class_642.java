// Stand-in for Minecraft's ServerData (intermediary class_642): a server's name and address.
package net.minecraft;

public class class_642 {
    public String field_3761;
    public String name;

    public class_642(String name, String ip, class_8678 type) {
        this.name = name;
        this.field_3761 = ip;
    }

    public enum class_8678 {
        field_45611 // OTHER
    }
}
