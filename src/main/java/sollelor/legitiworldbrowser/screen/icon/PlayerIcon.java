/*
 * Turns a Player into a clickable head-item icon for a player list. The static factory builds the
 * stack once through ItemBuilder. It adds a title, player, rank and lobby lore lines, the player's
 * head from their UUID, and a glint for a small set of names. It then wraps the stack with fixed
 * 15 by 15 click bounds and a no-op callback. The Player is kept so it can be read back from the
 * icon later.
 */
package sollelor.legitiworldbrowser.screen.icon;

import sollelor.legitiworldbrowser.util.ItemBuilder;
import sollelor.legitiworldbrowser.wrapper.Player;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_9334;

@Environment(EnvType.CLIENT)
public class PlayerIcon extends ClickableIcon {
    private final Player player;

    private PlayerIcon(class_1799 item, int x, int y, int width, int height, ClickCallback callback, Player player) {
        super(item, x, y, width, height, callback);
        this.player = player;
    }

    public static PlayerIcon createPlayerIcon(Player player, int x, int y) {
        class_1799 stack = makeStack(player);

        // Passing ClickCallback.EMPTY means onClick itself does nothing; any reaction to a click
        // has to come from code that holds the icon.
        return new PlayerIcon(stack, x, y, 15, 15, ClickCallback.EMPTY, player);
    }

    public Player getPlayer() {
        return player;
    }

    private static class_1799 makeStack(Player player) {
        // headOf parses player.uuid with UUID.fromString, so a UUID without hyphens or otherwise
        // malformed makes building throw.
        return new ItemBuilder(class_1802.field_8575)
            .title(titleOf(player))
            .lore("§7Player: §f" + player.username)
            .lore("§7Rank: " + player.rank.getType())
            .loreIf("§7Player is in the lobby", player.worldUUID.equals("lobby"))
            .lore("")
            .lore("§dClick to select")
            .hide(class_9334.field_49617)
            .headOf(player.uuid)
            .glintIf(isSpecial(player.username))
            .build();
    }

    private static String titleOf(Player player) {
        StringBuilder sb = new StringBuilder();

        // Uses the same check as the glint, so a starred title and a glint always appear together.
        if (isSpecial(player.username)) {
            sb.append("§e⭐ ");
        }

        sb.append(player.getDisplayName());

        return sb.toString();
    }

    /**
     * True for a name equal to the one read from the client's field_1724, or to any of three fixed
     * names; a null field_1724 throws a NullPointerException.
     */
    private static boolean isSpecial(String username) {
        return username.equals(class_310.method_1551().field_1724.method_74861())
        || username.equals("ExampleDev")
        || username.equals("ExampleOwner")
        || username.equals("ExampleHelper");
    }
}
