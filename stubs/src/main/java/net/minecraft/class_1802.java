// Stand-in for Minecraft's Items (intermediary class_1802): the items the mod names, and a few more that world
// icons use, all registered in the item registry (class_7923.field_41178).
package net.minecraft;

public class class_1802 {
    public static final class_1792
            field_8162 = register("air"),
            field_8251 = register("compass"),
            field_8575 = register("player_head"),
            field_8324 = register("ender_eye"),
            field_8691 = register("oak_door"),
            field_8681 = register("name_tag"),
            field_8788 = register("writable_book"),
            field_8799 = register("nether_star"),
            field_8045 = register("barrier"),
            field_8106 = register("spyglass"),
            field_8239 = register("hopper"),
            field_8318 = register("arrow"),
            field_8496 = register("oak_sign"),
            field_8530 = register("book"),
            field_8695 = register("emerald"),
            field_37528 = register("recovery_compass"),
            field_55979 = register("comparator");

    static {
        // Only these ids and the fields above are registered here, so any other item id finds
        // nothing, unlike the game, which registers every item.
        for (String id : new String[] {"grass_block", "diamond_sword", "bow", "oak_sapling", "tnt", "ender_pearl",
                "golden_apple", "iron_pickaxe", "water_bucket"}) {
            register(id);
        }
    }

    private static class_1792 register(String id) {
        class_1792 item = new class_1792(class_2960.method_60655("minecraft", id));
        class_7923.field_41178.register(class_2960.method_60655("minecraft", id), item);
        return item;
    }
}
