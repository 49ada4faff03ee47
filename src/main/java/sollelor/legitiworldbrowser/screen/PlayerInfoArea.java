/*
 * Builds an info box at the left edge that lists player names under a totals line, sized to its
 * text and centred vertically on the screen.
 */
package sollelor.legitiworldbrowser.screen;

import java.util.LinkedList;
import java.util.List;

import sollelor.legitiworldbrowser.wrapper.Player;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class PlayerInfoArea extends InfoArea {

    public PlayerInfoArea(int x, int y, int width, int height, List<String> lines) {
        super(x, y, width, height, lines);
    }

    public static PlayerInfoArea create(List<Player> players) {
        List<String> lines = makeLines(players);
        int width = minWidth(lines) + 10, height = minHeight(lines);
        int x = 10, y = (class_310.method_1551().method_22683().method_4502() / 2) - (height / 2);
        return new PlayerInfoArea(x, y, width, height, lines);
    }

    private static List<String> makeLines(List<Player> players) {
        List<String> lines = new LinkedList<>();
        // A null placeholder reserves the first line, which is replaced with the totals once the
        // loop has counted lobby players.
        lines.add(null);

        int screenHeight = class_310.method_1551().method_22683().method_4502();
        // Try and account for the 10 pixels of padding and 1 line for totals:
        int maxLines = (screenHeight / (class_310.method_1551().field_1772.field_2000 + 4)) - 1;

        // count starts at -1 so the first player is 0. With a window height of 240 and field_2000
        // at 9, maxLines is 240 / 13 - 1 = 17 names; the 18th player adds "...", later players add
        // nothing, yet every player still counts toward the totals.
        int count = -1;
        int lobby = 0;

        for (Player player : players) {
            count++;
            if (player.isInLobby()) lobby++;
            if (count < maxLines) {
                lines.add(player.username);
            } else if (count == maxLines) {
                lines.add("...");
            }
        }

        // Set total label

        lines.set(0, "§fTotal §b" + players.size() + " §fLobby §b" + lobby);

        return lines;
    }

}
