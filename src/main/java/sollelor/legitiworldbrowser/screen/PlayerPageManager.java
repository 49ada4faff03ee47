/*
 * Adapts the generic page manager to Player nodes: each player becomes a PlayerIcon at the slot
 * position it is given, and these pages get no extra icons.
 */
package sollelor.legitiworldbrowser.screen;

import sollelor.legitiworldbrowser.screen.icon.ClickableIcon;
import sollelor.legitiworldbrowser.screen.icon.PlayerIcon;
import sollelor.legitiworldbrowser.wrapper.Player;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class PlayerPageManager extends PageManager<Player> {

    public PlayerPageManager(IconFormatter formatter) {
        super(formatter);
    }

    @Override
    public void addExtraIcons() {
    }

    /**
     * Called for each node the base manager lays out; x and y are the screen slot position for
     * that node.
     */
    @Override
    protected ClickableIcon constructNodeAsIcon(Player node, int x, int y) {
        return PlayerIcon.createPlayerIcon(node, x, y);
    }
}
