package sollelor.legitiworldbrowser.screen;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;
import java.util.stream.IntStream;

import com.mojang.authlib.GameProfile;

import sollelor.legitiworldbrowser.LegitiConfig;
import sollelor.legitiworldbrowser.screen.icon.ClickCallback;
import sollelor.legitiworldbrowser.screen.icon.ClickableIcon;
import sollelor.legitiworldbrowser.wrapper.Player;
import sollelor.legitiworldbrowser.wrapper.Rank;
import sollelor.legitiworldbrowser.wrapper.World;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PagingTest {
    static IconFormatter formatter;

    @BeforeAll
    static void client(@TempDir Path dir) {
        new class_310(dir.toFile(), new GameProfile(UUID.randomUUID(), "Player"));
        formatter = new IconFormatter();
    }

    static PageGroup group(int players) {
        LinkedList<Player> nodes = new LinkedList<>();
        for (int i = 0; i < players; i++) {
            Player player = new Player();
            player.username = player.worldUUID = "P" + i;
            player.uuid = UUID.randomUUID().toString();
            player.rank = Rank.NON;
            nodes.add(player);
        }
        PlayerPageManager manager = new PlayerPageManager(formatter);
        manager.addGroup(nodes);
        return manager.currentPageGroup;
    }

    static void assertIcons(int count, int lastSlot, PageGroup pages) {
        List<ClickableIcon> icons = pages.getCurrentIcons();
        assertEquals(count, icons.size());
        assertArrayEquals(formatter.getItemPos(lastSlot), new int[] {icons.getLast().x, icons.getLast().y});
    }

    @Test
    void pagesOf27() {
        PageGroup pages = group(29);
        assertIcons(27, 26, pages);
        assertTrue(pages.hasNextPage());
        pages.next();
        assertIcons(2, 1, pages);
        pages.next();
        assertEquals(1, pages.getPageIndex());
        pages.previous();
        pages.previous();
        assertEquals(0, pages.getPageIndex());
        assertIcons(27, 26, pages);
        pages = group(27);
        assertFalse(pages.hasNextPage());
        pages.next();
        pages.next();
        pages.previous();
        assertIcons(27, 26, pages);
    }

    @Test
    void extraIconsOverflow() {
        class_1799 stack = new class_1799(class_1802.field_8162);
        PageGroup pages = group(0);
        pages.addExtraIcon(stack, ClickCallback.EMPTY, formatter);
        assertIcons(1, 0, pages);
        pages = group(26);
        pages.addExtraIcon(stack, ClickCallback.EMPTY, formatter);
        assertIcons(27, 26, pages);
        assertFalse(pages.hasNextPage());
        pages.addExtraIcon(stack, ClickCallback.EMPTY, formatter);
        pages.next();
        assertIcons(1, 0, pages);
    }

    @Test
    void iconUnderPoint() {
        List<Integer> slots = IntStream.range(0, 27).boxed().toList();
        int[] pos = formatter.getItemPos(11);
        assertEquals(11, formatter.getIconAt(pos[0] + 5, pos[1] + 5, slots));
        assertNull(formatter.getIconAt(pos[0] + 5, pos[1] + 5, slots.subList(0, 11)));
        assertNull(formatter.getIconAt(formatter.getGuiX() - 1, pos[1], slots));
        assertNull(formatter.getIconAt(pos[0], formatter.getGuiY() + 18, slots));
        assertNull(formatter.getIconAt(pos[0], formatter.getMaxGuiY() - 5, slots));
    }

    @Test
    void worldInfoSplitsLongName() {
        int side = LegitiConfig.SIDE_INFO_AREA.getIndex();
        LegitiConfig.SIDE_INFO_AREA.loadFrom("0");
        World world = new World();
        String name = world.name = "0123456789".repeat(8);
        world.description = "x";
        world.featuredDate = "Never";
        try {
            assertEquals(List.of("Name: " + name.substring(0, 20), "  " + name.substring(20, 55), "  –" + name.substring(55),
                    "Description: x"), WorldInfoArea.create(world, formatter).lines.subList(0, 4));
            world.name = name.substring(0, 21);
            assertEquals("  –0", WorldInfoArea.create(world, formatter).lines.get(1));
            world.name = name.substring(0, 20);
            assertEquals("Name: " + world.name, WorldInfoArea.create(world, formatter).lines.getFirst());
        } finally {
            LegitiConfig.SIDE_INFO_AREA.loadFrom(String.valueOf(side));
        }
    }
}
