// Stand-in for Minecraft's CommandSuggestions (intermediary class_4717): the vanilla suggestions, never shown here.
package net.minecraft;

public class class_4717 {
    public boolean method_53867() {
        return false;
    }
}
