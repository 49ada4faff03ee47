// Stand-in for Minecraft's MenuType (intermediary class_3917): chest menus by their number of rows.
package net.minecraft;

public class class_3917<T> {
    public static final class_3917<class_1703> field_17326 = new class_3917<>(3); // GENERIC_9x3

    public final int rows;

    private class_3917(int rows) {
        this.rows = rows;
    }

    public static class_3917<class_1703> ofRows(int rows) {
        return rows == 3 ? field_17326 : new class_3917<>(rows);
    }
}
