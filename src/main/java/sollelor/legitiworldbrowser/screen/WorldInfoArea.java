/*
 * Builds the text panel that describes one world, sizing and placing it from the current font, the
 * window size and the SIDE_INFO_AREA setting. create first turns the world into lines with
 * makeLines, then takes the widest line to set the width and the line count to set the height. It
 * then picks top-centre, left or right placement. In side layouts, long fields are wrapped by
 * splitAndAddLongLine to keep the panel narrow. The World itself is kept so callers can tell which
 * world the panel belongs to.
 */
package sollelor.legitiworldbrowser.screen;

import java.util.LinkedList;
import java.util.List;

import sollelor.legitiworldbrowser.LegitiConfig;
import sollelor.legitiworldbrowser.wrapper.World;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_327;

@Environment(EnvType.CLIENT)
public class WorldInfoArea extends InfoArea {

    private final World world;

    private WorldInfoArea(int x, int y, int width, int height, List<String> lines, World world) {
        super(x, y, width, height, lines);
        this.world = world;
    }

    public static WorldInfoArea create(World world, IconFormatter formatter) {
        final class_327 font = class_310.method_1551().field_1772;
        final List<String> lines = makeLines(world);

        // The width is the widest rendered line plus 10 pixels of padding in total.
        int maxWidth = 0;
        for (String line : lines) {
            int widthForLine = font.method_1727(line);
            if (widthForLine > maxWidth) {
                maxWidth = widthForLine;
            }
        }

        final int halfScreenWidth = class_310.method_1551().method_22683().method_4486() / 2;
        // Setting index 0 means a top, centred panel, and index 2 means the left side. Every other
        // index places the panel just right of the GUI, at getMaxGuiX() + 5.
        final boolean isTop = LegitiConfig.SIDE_INFO_AREA.getIndex() == 0;
        final boolean isLeftSide = LegitiConfig.SIDE_INFO_AREA.getIndex() == 2;

        final int infoX = isTop ? halfScreenWidth - (maxWidth + 10) / 2
                : isLeftSide ? 10 : formatter.getMaxGuiX() + 5;

        // Each line takes field_2000 + 2 pixels, plus 10 pixels overall. With field_2000 at 9 and
        // 10 lines, that gives 120. In a side layout with a window height value of 240, y is then
        // 120 − 60 = 60, which centres the panel vertically.
        final int height = (font.field_2000 + 2) * lines.size() + 10;
        final int infoY = isTop ? 5 : class_310.method_1551().method_22683().method_4502() / 2 - (height / 2);

        return new WorldInfoArea(infoX, infoY, maxWidth + 10, height, lines, world);
    }

    private static List<String> makeLines(World world) {
        // featuredDate "Never" is shown as it is. Any other value gets " Ago" appended.
        final boolean wasFeatured = !world.featuredDate.equals("Never");
        final boolean isSide = LegitiConfig.SIDE_INFO_AREA.getIndex() != 0;

        // Newlines are flattened so the description stays one logical entry before any wrapping.
        final String description = world.description.replaceAll("\n", " ");
        final List<String> lines = new LinkedList<>();

        splitAndAddLongLine(world.name, "Name: ", lines);

        // Only side layouts wrap the description and the UUID. The top layout keeps them on
        // single, possibly wide, lines.
        if (isSide) {
            splitAndAddLongLine(description, "Description: ", lines);
        } else {
            lines.add("Description: " + description);
        }

        lines.add("Players: " + world.playerCount + ", Votes: " + world.votes + ", Visits: " + world.visits);
        lines.add("Creation Date: " + world.creationDate);
        lines.add("Version: " + world.version);
        lines.add("Whitelist: " + world.enforceWhitelist);

        if (isSide) {
            splitAndAddLongLine(world.worldId, "UUID: ", lines);
        } else {
            lines.add("UUID: " + world.worldId);
        }

        lines.add("Featured: " + (wasFeatured ? world.featuredDate + " Ago" : world.featuredDate));

        // These two lines appear only in side layouts, and the resource-pack line only when the
        // URL is non-empty.
        if (isSide) {
            lines.add("Max Players: " + world.maxPlayers);
            if (!world.resourcePackURL.isEmpty()) {
                lines.add("Has resource pack");
            }
        }

        // Zero visits shows 0.0 to avoid division by zero. For example, 5 votes over 20 visits
        // gives 0.25.
        lines.add("Votes/Visit: " + (world.visits == 0 ? 0f : (float)world.votes / world.visits));
        lines.add("Owner: " + world.ownerName);

        return lines;
    }

    private static void splitAndAddLongLine(String line, String prefix, List<String> lines) {
        final int len = line.length();
        // Long text: first 20 chars after the prefix, then indented 35-char chunks, the last one marked with a dash.
        if (len > 20) {
            int current = 20;
            lines.add(prefix + line.substring(0, current));

            // For example, a 60-character line gives chars 0–20 with the prefix, then 20–55, and
            // the loop stops at 90, so the dashed tail is 55–60. A 55-character line skips the
            // loop and ends with 20–55. A line of 20 characters or fewer is added whole with its
            // prefix.
            current += 35;
            while (current < len) {
                lines.add("  " + line.substring(current - 35, current));
                current += 35;
            }

            lines.add("  –" + line.substring(current - 35, len));
        } else {
            lines.add(prefix + line);
        }
    }

    public World getWorld() {
        return this.world;
    }
}
