/*
 * Manages world pages for the world browser and tracks which kind of query filled the current page
 * group, through pageType. The search methods check failedCooldown first, then set pageType, then
 * ask Manager to fetch results, so a search that is turned away leaves the old type in place. The
 * default browser group is kept in defaultPageGroup so exitPage can return to it from any custom
 * view. pageType also decides which extra icon addExtraIcons adds and whether nextPage fetches
 * more data. refreshForSort runs the current query again after the sort changes.
 */
package sollelor.legitiworldbrowser.screen;

import java.util.LinkedList;

import sollelor.legitiworldbrowser.Manager;
import sollelor.legitiworldbrowser.screen.icon.ClickCallback;
import sollelor.legitiworldbrowser.screen.icon.ClickableIcon;
import sollelor.legitiworldbrowser.screen.icon.WorldIcon;
import sollelor.legitiworldbrowser.util.ItemBuilder;
import sollelor.legitiworldbrowser.util.Misc;
import sollelor.legitiworldbrowser.wrapper.World;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

@Environment(EnvType.CLIENT)
public class WorldPageManager extends PageManager<World> {

    private WorldPageType pageType = new WorldPageType.Browser();
    private final WorldSort sort;

    /**
     * These item stacks are static and shared by every instance, since they never change.
     */
    static final class_1799 CREATE_ICON = new ItemBuilder(class_1802.field_8799)
            .title("§4World Slots")
            .lore("§fPurchase more slots at")
            .lore("§6https://store.legitimoose.com")
            .lore("")
            .lore("§dClick to go to /create screen")
            .build();

    static final class_1799 NOTHING_ICON = new ItemBuilder(class_1802.field_8045)
            .title("§4Nothing Found")
            .lore("§fTry less specific searches")
            .lore("§fNote non a-zA-Z0-9_ characters are removed")
            .build();

    static final class_1799 NO_WORLDS_ICON = new ItemBuilder(class_1802.field_8045)
            .title("§4Nothing Found")
            .lore("§fThis user does not have any worlds")
            .build();

    private final WorldInfoString infoString = new WorldInfoString();

    public WorldPageManager(IconFormatter formatter) {
        super(formatter);
        sort = new WorldSort();
    }

    /**
     * The create icon is added on every own-worlds group. The "nothing found" icons for the two
     * search types are added only while currentPageGroup.isWaitingForPage() returns true. Browser
     * and USER pages get no extra icon.
     */
    @Override
    public void addExtraIcons() {
        if (pageType.getType() == WorldPageType.PageType.OWN) {
            currentPageGroup.addExtraIcon(CREATE_ICON, b -> {
                Misc.sendChatCommandIfConnectedToLegitimoose("create");
            }, formatter);
        } else if (pageType.getType() == WorldPageType.PageType.SEARCH && currentPageGroup.isWaitingForPage()) {
            currentPageGroup.addExtraIcon(NOTHING_ICON, ClickCallback.EMPTY, formatter);
        } else if (pageType.getType() == WorldPageType.PageType.USER_SEARCH && currentPageGroup.isWaitingForPage()) {
            currentPageGroup.addExtraIcon(NO_WORLDS_ICON, ClickCallback.EMPTY, formatter);
        }
    }

    @Override
    public void addDefaultGroup(LinkedList<World> defaultList) {
        super.addGroup(defaultList);
        this.defaultPageGroup = currentPageGroup;
    }

    @Override
    public void addPage(LinkedList<World> pageList) {
        super.addPage(pageList);
        infoString.setLoadedWorlds(pageList.size());
    }

    @Override
    public void addGroup(LinkedList<World> pageList) {
        super.addGroup(pageList);
        infoString.setLoadedWorlds(pageList.size());
    }

    public WorldInfoString getInfoString() {
        return infoString;
    }

    public void setStatus(int status) {
        infoString.setStatus(status);
    }

    public WorldSort getSort() {
        return this.sort;
    }

    @Override
    public ClickableIcon constructNodeAsIcon(World node, int x, int y) {
        return WorldIcon.createWorldIcon(node, x, y);
    }

    public boolean isOnCustomPage() {
        return pageType.getType() != WorldPageType.PageType.BROWSER;
    }

    public boolean isOnUserPage() {
        return pageType.getType() == WorldPageType.PageType.USER || pageType.getType() == WorldPageType.PageType.USER_SEARCH;
    }

    /**
     * Does nothing while browsing. Otherwise it restores the saved default group without fetching
     * again.
     */
    public void exitPage() {
        if (isOnCustomPage()) {
            pageType = new WorldPageType.Browser();
            currentPageGroup = this.defaultPageGroup;
        }
    }

    /**
     * Only the browser pages lazily. When no next page is held, it checks the cooldown, advances,
     * and asks Manager for the page at the new index with the current sort. Every other page type,
     * or a browser group that already has its next page, just advances.
     */
    public void nextPage() {
        if (pageType.getType() == WorldPageType.PageType.BROWSER) {
            if (!currentPageGroup.hasNextPage()) {
                if (failedCooldown()) {
                    return;
                }

                currentPageGroup.next();
                Manager.updateWithPage(this, currentPageGroup.getPageIndex(), sort);
            } else {
                currentPageGroup.next();
            }
        } else {
            currentPageGroup.next();
        }
    }

    public void lastPage() {
        currentPageGroup.previous();
    }

    /**
     * failedCooldown runs before pageType changes, so a turned-away search keeps the previous
     * view's type.
     */
    public void searchForWorlds(String search) {
        if (failedCooldown()) {
            return;
        }

        pageType = new WorldPageType.Search(search);
        Manager.updateWithSearch(this, search);
    }

    public void searchForUserWithName(String owner) {
        if (failedCooldown()) {
            return;
        }

        pageType = new WorldPageType.UserSearch(owner);
        Manager.updateWorldScreenWithPlayer(this, owner);
    }

    public void searchForUserWithUUID(String owner) {
        if (failedCooldown()) {
            return;
        }
        
        pageType = new WorldPageType.User(owner);
        Manager.updateWithPlayersOtherWorlds(this , owner);
    }

    /**
     * No cooldown check here. Calling it again while already on OWN does nothing, and the query
     * uses the local UUID from Misc.getUUID.
     */
    public void searchForOwnWorlds() {
        if (pageType.getType() != WorldPageType.PageType.OWN) {
            pageType = new WorldPageType.Own();
            Manager.updateWithPlayersOtherWorlds(this, Misc.getUUID());
        }
    }

    /**
     * The browser reloads its default list through the screen. USER, USER_SEARCH and SEARCH re-run
     * their original query through the cooldown-gated methods. OWN calls Manager directly, because
     * searchForOwnWorlds would skip the request when already on OWN. BROWSER never reaches the
     * switch.
     */
    public void refreshForSort(WorldScreen screen) {
        if (pageType.getType() == WorldPageType.PageType.BROWSER) {
            Manager.updateWithDefault(screen);
            return;
        }

        switch (pageType.getType()) {
            case USER -> searchForUserWithUUID(((WorldPageType.User)pageType).uuid);
            case USER_SEARCH -> searchForUserWithName(((WorldPageType.UserSearch)pageType).username);
            case OWN -> Manager.updateWithPlayersOtherWorlds(this, Misc.getUUID());
            case SEARCH -> searchForWorlds(((WorldPageType.Search)pageType).query);
        }
    }
}
