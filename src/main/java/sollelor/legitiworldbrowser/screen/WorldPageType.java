/*
 * Tags which kind of world list is showing, with one subclass per kind that carries the query data
 * that kind needs. Each subclass passes a fixed PageType to the base constructor, so code can
 * switch on getType() and then cast to the matching subclass to read its uuid, query or username.
 * The constructor is the only place the type is set, and it never changes after that. Browser and
 * Own carry no data.
 */
package sollelor.legitiworldbrowser.screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public abstract class WorldPageType {

    @Environment(EnvType.CLIENT)
    public enum PageType {
        BROWSER,
        USER,
        OWN,
        SEARCH,
        USER_SEARCH
    }

    /**
     * Set once by the subclass constructor, so the tag always matches the subclass.
     */
    private final PageType pageType;
    public WorldPageType(PageType type) {
        this.pageType = type;
    }

    public PageType getType() {
        return this.pageType;
    }

    @Environment(EnvType.CLIENT)
    public static class Browser extends WorldPageType {
        public Browser() {
            super(PageType.BROWSER);
        }
    }

    @Environment(EnvType.CLIENT)
    public static class User extends WorldPageType {
        public final String uuid;
        public User(String uuid) {
            super(PageType.USER);
            this.uuid = uuid;
        }
    }

    @Environment(EnvType.CLIENT)
    public static class Own extends WorldPageType {
        public Own() {
            super(PageType.OWN);
        }
    }

    @Environment(EnvType.CLIENT)
    public static class Search extends WorldPageType {
        public final String query;
        public Search(String query) {
            super(PageType.SEARCH);
            this.query = query;
        }

    }

    @Environment(EnvType.CLIENT)
    public static class UserSearch extends WorldPageType {
        public final String username;
        public UserSearch(String username) {
            super(PageType.USER_SEARCH);
            this.username = username;
        }
    }
}
