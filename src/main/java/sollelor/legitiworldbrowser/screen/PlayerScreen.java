/*
 * Shows a paged grid of player icons with a toolbar for paging and for actions on one selected
 * player. A left click on a player icon stores that player in focusedPlayer, and the Visit, NameMC
 * and Send Message toolbar icons then act on it. Any other click skips the selection step and goes
 * straight to a visit. When data arrives, onSupply updates the status line and builds the info
 * area, which renderScreen draws over the icons and toolbar each frame.
 */
package sollelor.legitiworldbrowser.screen;

import java.util.LinkedList;

import sollelor.legitiworldbrowser.LegitiBrowser;
import sollelor.legitiworldbrowser.screen.icon.PlayerIcon;
import sollelor.legitiworldbrowser.util.ItemBuilder;
import sollelor.legitiworldbrowser.util.Misc;
import sollelor.legitiworldbrowser.wrapper.Player;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_408;

import org.jetbrains.annotations.NotNull;

@Environment(EnvType.CLIENT)
public class PlayerScreen extends IconScreen<Player> {

    private static final class_1799 VISIT_ICON = new ItemBuilder(class_1802.field_8691)
            .title("§fVisit Them")
            .build();

    private static final class_1799 NAMEMC_ICON = new ItemBuilder(class_1802.field_8681)
            .title("§fOpen user in NameMC")
            .build();

    private static final class_1799 SEND_MESSAGE_ICON = new ItemBuilder(class_1802.field_8788)
            .title("§fSend Message")
            .build();

    /**
     * The lambdas read pageManager only when an arrow is clicked, so they always page whichever
     * group is current at that moment.
     */
    private final ScreenToolbar toolbar = new ScreenToolbar(this,
            (button) -> pageManager.currentPageGroup.next(),
            (button) -> pageManager.currentPageGroup.previous());

    /**
     * Status text for the screen; it shows the selected player or the number of loaded players.
     */
    private final PlayerInfoStatus status = new PlayerInfoStatus();
    /**
     * Null means no player is selected, and the three action icons then do nothing.
     */
    private Player focusedPlayer;
    /**
     * Stays null until the first onSupply has run, so renderScreen checks it before drawing.
     */
    private PlayerInfoArea infoArea;

    public PlayerScreen() {
        super("Player Viewer", new PlayerPageManager(new IconFormatter()));
        // Slots 3 to 5 sit between the paging arrows, which ScreenToolbar puts at slots 0 and 8.
        toolbar.addIconToBottomRow(4, VISIT_ICON, this::clickVisitIcon);
        toolbar.addIconToBottomRow(3, NAMEMC_ICON, this::clickNameMCIcon);
        toolbar.addIconToBottomRow(5, SEND_MESSAGE_ICON, this::clickSendIcon);
    }

    private void clickVisitIcon(int button) {
        if (focusedPlayer != null) {
            visitPlayer(focusedPlayer);
        }
    }

    private void clickNameMCIcon(int button) {
        if (focusedPlayer != null) {
            Misc.openWebsite("https://namemc.com/" + focusedPlayer.username);
        }
    }

    private void clickSendIcon(int button) {
        if (focusedPlayer != null) {
            // The command text ends with a space, so the screen that opens is ready for the
            // message after the name.
            class_310.method_1551().method_1507(new class_408("/msg " + focusedPlayer.username + " ", false));
        }
    }

    /**
     * For button 0, clicking a player icon selects it. Clicking any other hovered icon goes to the
     * toolbar, and the selection is cleared only if no toolbar icon took the click. A button-0
     * click with nothing hovered changes nothing. Any other button on a player icon visits that
     * player without changing the selection.
     */
    @Override
    public void onClick(int button, int mouseX, int mouseY) {
        if (button == 0) {
            if (this.hoveredIcon != null) {
                if (hoveredIcon instanceof PlayerIcon clicked) {
                    focusedPlayer = clicked.getPlayer();
                    status.setPlayer(focusedPlayer);
                } else if (!toolbar.onClick(button, mouseX, mouseY)) {
                    focusedPlayer = null;
                    status.setPlayer(null);
                }
            }
        } else {
            if (hoveredIcon instanceof PlayerIcon playerIcon) {
                visitPlayer(playerIcon.getPlayer());
            }
        }
    }

    @Override
    public void initScreen() {
    }

    @Override
    public void refreshHoveredIcon(int mouseX, int mouseY) {
        // A hit in the page grid takes priority. The toolbar is checked only when no grid icon is
        // under the cursor.
        if (pageManager.getCurrentIcons() != null) {
            hoveredIcon = formatter.getIconAt(mouseX, mouseY, pageManager.currentPageGroup.getCurrentIcons());
        }
        if (hoveredIcon == null) {
            hoveredIcon = toolbar.checkForIconAt(mouseX, mouseY);
        }
    }

    public void setStatus(int infoStatus) {
        status.setStatus(infoStatus);
    }

    /**
     * Does nothing unless Misc.isConnectedToLegitimoose returns true. A worldUUID of "lobby"
     * becomes the "lobby" command and anything else becomes "world <uuid>". For example, worldUUID
     * "abc" gives "world abc".
     */
    public void visitPlayer(Player player) {
        if (!Misc.isConnectedToLegitimoose()) return;

        final boolean isLobby = player.worldUUID.equals("lobby");

        // If the player is in the lobby and so is the local client, there is nothing to do.
        if (LegitiBrowser.getWatcher().isInLobby() && isLobby) {
            return;
        }

        final String command = isLobby ? "lobby" : "world " + player.worldUUID;
        // The command is not sent directly. It is passed as a runnable to method_20493.
        class_310.method_1551().method_20493(() -> class_310.method_1551().method_1562().method_45730(command));
    }

    @Override
    public void onSupply(LinkedList<Player> data) {
        status.setComplete(data.size());
        // The info area is built inside a runnable passed to method_20493, not right away. The
        // status count is set at once.
        class_310.method_1551().method_20493(() -> infoArea = PlayerInfoArea.create(data));
    }

    @Override
    public void supplyNodes(LinkedList<Player> data) {
        super.supplyNodes(data);
    }

    @Override
    public void renderScreen(@NotNull class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
        pageManager.renderIcons(guiGraphics);
        toolbar.render(guiGraphics);
        status.render(guiGraphics);

        if (infoArea != null) {
            infoArea.render(guiGraphics);
        }
    }
}
