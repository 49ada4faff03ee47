/*
 * Wraps a list of icons capped at 27, one grid's worth: addIcon drops any icon once the list is
 * full, and getIcons hands back the held list itself rather than a copy.
 */
package sollelor.legitiworldbrowser.screen;

import java.util.ArrayList;

import sollelor.legitiworldbrowser.screen.icon.ClickableIcon;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class Page {

    private final ArrayList<ClickableIcon> icons;

    public Page(ArrayList<ClickableIcon> icons) {
        this.icons = icons;
    }

    /**
     * Room means fewer than 27 icons; the constructor does not cap the list it is given.
     */
    public boolean hasRoom() {
        return this.icons.size() < 27;
    }

    public synchronized boolean isFull() {
        return this.icons.size() == 27;
    }

    public int getSize() {
        return this.icons.size();
    }

    public synchronized void addIcon(ClickableIcon icon) {
        if (hasRoom()) {
            this.icons.add(icon);
        }
    }

    public synchronized ArrayList<ClickableIcon> getIcons() {
        return this.icons;
    }

}
