// Stand-in for Minecraft's FeatureFlagSet (intermediary class_7699): every item is enabled here.
package net.minecraft;

public class class_7699 {
}
