/*
 * Keeps an ordered list of pages and a cursor into it, exposing the focused page's icons to the
 * screen. Pages are appended as they arrive, and each extra icon goes onto the last page, or onto
 * a new page when the last one is full.
 */
package sollelor.legitiworldbrowser.screen;

import java.util.ArrayList;
import java.util.List;

import sollelor.legitiworldbrowser.screen.icon.ClickCallback;
import sollelor.legitiworldbrowser.screen.icon.ClickableIcon;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class PageGroup {

    private final ArrayList<Page> pages;
    private int pageIndex;
    /**
     * Null only while the list is empty; volatile, so a read on any thread sees the latest
     * assignment.
     */
    @Nullable
    private volatile Page currentPage;


    public PageGroup(ArrayList<Page> pages) {
        this.pages = pages;
        this.pageIndex = 0;
        this.refresh();
    }


    public PageGroup() {
        this(new ArrayList<>(8));
    }

    @Nullable
    public Page getFocusedPage() {
        return currentPage;
    }

    public List<ClickableIcon> getCurrentIcons() {
        return currentPage == null ? List.of() : currentPage.getIcons();
    }

    public boolean isWaitingForPage() {
        return currentPage == null;
    }

    public void addPage(Page page) {
        this.pages.add(page);
        this.refresh();
    }

    public void next() {
        // Advances only from a full page and can move pageIndex up to pages.size(); refresh then
        // keeps the last page shown until addPage appends one and its refresh moves onto it. With
        // 2 pages at index 1, next sets index 2 and still shows page 1; adding a third page then
        // shows it.
        if (currentPage != null && currentPage.isFull() && pageIndex < pages.size()) {
            this.pageIndex++;
            this.refresh();
        }
    }

    public void previous() {
        if (pageIndex > 0) {
            this.pageIndex--;
            currentPage = pages.get(pageIndex);
        }
    }

    public boolean hasNextPage() {
        return pageIndex + 1 < pages.size();
    }

    private void refresh() {
        currentPage = pageIndex < pages.size() ? this.pages.get(pageIndex) : pages.isEmpty() ? null : pages.getLast();
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void addExtraIcon(class_1799 stack, ClickCallback callback, IconFormatter formatter) {
        // Overflow happens when no page exists or the last one holds 27 icons, and then the icon
        // goes to slot 0 of a new page; otherwise it takes the next free slot, so a last page of
        // 10 icons puts it at column 1, row 1.
        boolean willOverflow = pages.isEmpty() || !this.pages.getLast().hasRoom();
        ClickableIcon icon = makeIcon(willOverflow, stack, callback, formatter);
        appendIcon(icon, willOverflow);
    }

    private ClickableIcon makeIcon(boolean willOverflow, class_1799 stack, ClickCallback callback, IconFormatter formatter) {
        int[] pos = formatter.getItemPos(willOverflow ? 0 : this.pages.getLast().getSize() % 27);
        return new ClickableIcon(stack, pos[0], pos[1], 15, 15, callback);
    }

    private void appendIcon(ClickableIcon icon, boolean willOverflow) {
        if (willOverflow) {
            ArrayList<ClickableIcon> pageContents = new ArrayList<>(14);
            pageContents.add(icon);
            Page page = new Page(pageContents);
            addPage(page);
        } else {
            this.pages.getLast().addIcon(icon);
        }
    }

}
