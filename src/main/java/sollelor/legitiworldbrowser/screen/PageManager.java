/*
 * Turns lists of nodes into pages of 27 icons, using the IconFormatter for slot positions and a
 * subclass hook to build each icon. It holds the group on show and a default group; addGroup
 * replaces the group on show and then lets the subclass add extra icons, while addPage extends it
 * by one page.
 */
package sollelor.legitiworldbrowser.screen;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.LinkedList;
import java.util.List;

import sollelor.legitiworldbrowser.LegitiBrowser;
import sollelor.legitiworldbrowser.screen.icon.ClickableIcon;
import sollelor.legitiworldbrowser.util.Cooldown;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public abstract class PageManager<T> {

    /**
     * Checked by failedCooldown, which reports failure and sends a chat message while the cooldown
     * has not yet expired.
     */
    final Cooldown REQUEST_COOLDOWN = new Cooldown(500);

    PageGroup currentPageGroup;
    PageGroup defaultPageGroup = new PageGroup();


    public final IconFormatter formatter;


    public PageManager(IconFormatter formatter) {
        this.currentPageGroup = defaultPageGroup;
        this.formatter = formatter;
    }

    public boolean failedCooldown() {

        if (REQUEST_COOLDOWN.hasExpired()) {
            return false;
        }

        LegitiBrowser.message("Scrolling is on cooldown");

        return true;

    }


    public void addDefaultGroup(LinkedList<T> nodes) {
        this.addGroup(nodes);
        // Points the default at the group addGroup just built, so both fields refer to the same
        // group.
        this.defaultPageGroup = currentPageGroup;
    }

    public void addGroup(LinkedList<T> nodes) {
        this.currentPageGroup = constructGroup(nodes);
        this.addExtraIcons();
    }

    public void addPage(LinkedList<T> nodes) {
        this.currentPageGroup.addPage(constructPage(nodes));
    }

    protected void addExtraIcon() {}

    /**
     * Returning null rather than an empty list signals that the group is still waiting for its
     * first page.
     */
    public List<ClickableIcon> getCurrentIcons() {
        if (!currentPageGroup.isWaitingForPage()) {
            return currentPageGroup.getCurrentIcons();
        }
        return null;
    }


    public abstract void addExtraIcons();

    public void renderIcons(class_332 drawContext) {
        if (!currentPageGroup.isWaitingForPage()) {
            ArrayList<ClickableIcon> icons = currentPageGroup.getFocusedPage().getIcons();
            // If the page's list changes while it is being drawn, the loop stops and the remaining
            // icons are skipped for that frame instead of failing the render.
            try {
                for (ClickableIcon icon : icons) {
                    icon.renderIcon(drawContext);
                }
            } catch (ConcurrentModificationException ignored) {
            }
        }
    }

    protected abstract ClickableIcon constructNodeAsIcon(T node, int x, int y);

    private Page constructPage(LinkedList<T> nodes) {
        // Resetting the index starts the page at slot 0; nodes beyond the 27th are not used.
        formatter.resetItemIndex();
        ArrayList<ClickableIcon> icons = new ArrayList<>();
        for (T node : nodes) {
            int[] pos = formatter.nextItemPos();
            ClickableIcon icon = constructNodeAsIcon(node, pos[0], pos[1]);
            icons.add(icon);
            if (icons.size() == 27) {
                break;
            }
        }
        return new Page(icons);
    }

    private PageGroup constructGroup(LinkedList<T> nodes) {
        PageGroup pageGroup = new PageGroup();
        ArrayList<ClickableIcon> icons = new ArrayList<>(27);
        formatter.resetItemIndex();
        for (T node : nodes) {
            int[] pos = formatter.nextItemPos();
            ClickableIcon icon = constructNodeAsIcon(node, pos[0], pos[1]);
            icons.add(icon);
            // Every 27th icon closes a page, and nextItemPos wraps to slot 0 at the same point, so
            // 60 nodes become pages of 27, 27 and 6, each starting top left, and 54 nodes leave no
            // empty trailing page.
            if (icons.size() % 27 == 0) {
                Page page = new Page(icons);
                pageGroup.addPage(page);
                icons = new ArrayList<>();
            }
        }
        if (!icons.isEmpty())
            pageGroup.addPage(new Page(icons));
        return pageGroup;
    }

}
