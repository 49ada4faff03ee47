package sollelor.legitiworldbrowser;

import sollelor.legitiworldbrowser.config.BooleanEntry;
import sollelor.legitiworldbrowser.config.ConfigManager;
import sollelor.legitiworldbrowser.config.EntryGroup;
import sollelor.legitiworldbrowser.config.RadioEntry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_437;

/**
 * A class for the configuration of the mod. It is implemented as singleton
 */
@Environment(EnvType.CLIENT)
public class LegitiConfig {

    /** Whether to send LegitiBrowser messages to the users chat */
    public static final BooleanEntry SHOW_MESSAGES = new BooleanEntry("show-messages",
            true,
            "Show Messages",
            "§7Whether to send LegitiBrowser messages to your chat");

    /** The style of the browser item icons */
    public static final RadioEntry TOOLTIP_STYLE = new RadioEntry("tooltip-style",
            new String[] {"Default", "Copycat", "Minimal"},
            1,
            "Browser Tooltip",
            "§7The style of the Legiti Browser item icons.\n\n§cRequires you to reopen the Browser"
    );

    /**
     * Indices into COMPASS_GUI_TYPE's label array, in the same order. Reordering those labels
     * changes what each constant selects.
     */
    public static final int COMPASS_DEFAULT = 0;
    public static final int COMPASS_NAV = 1;
    public static final int COMPASS_BROWSE = 2;

    /**
     * Which GUI is displayed when you click the compass. /play is the default
     */
    public static final RadioEntry COMPASS_GUI_TYPE = new RadioEntry("nav-type",
            new String[] {"default (/play)", "/nav", "/browse"},
            0,
            "Navigator",
            "§7Lets you set which menu is displayed when you click the Compass"
    );

    /** Whether to automatically trigger firework when joining a lobby */
    public static final BooleanEntry AUTO_FIREWORK = new BooleanEntry("auto-firework",
            true,
            "Auto Firework",
            "§7Automatically sends the §b/trigger firework §7command when you join the lobby");

    /** Whether to automatically trigger beg when joining a lobby */
    public static final BooleanEntry AUTO_BEG = new BooleanEntry("auto-beg",
            false,
            "Auto Beg",
            "§7Automatically sends the §b/trigger beg §7command when you join the lobby");

    /** Whether to swing the hand when the Compass is used (cosmetic) */
    public static final BooleanEntry SWING_COMPASS = new BooleanEntry("swing",
            true,
            "Swing Compass",
            "§7Swings your hand on the client side when you use the Navigator Compass");

    /** Whether the world info should be in TOP, RIGHT, or LEFT (in LegitiBrowser menus) */
    public static final RadioEntry SIDE_INFO_AREA = new RadioEntry("side-info",
            new String[] {"Top", "Right Side", "Left Side"},
            2,
            "Info",
            "§7Where to position the world info block in the browsers");

     /** Whether to show the classic global chat logo in shout messages (rather than [SHOUT]) */
    public static final BooleanEntry GLOBAL_CHAT_LOGO = new BooleanEntry("global-chat-logo",
            false,
            "Global Chat Logo \uD83C\uDF10",
            "§7Replaces the large §e[SHOUT] §7text with the classic global chat logo");

    /** Whether to append ':: ' to lobby messages to prevent them reaching Discord */
    public static final BooleanEntry ANTI_SPYWARE = new BooleanEntry("anti-spyware",
            false,
            "Anti Spyware",
            "§7Appends §f:: §7to all of your lobby messages to prevent them from being sent to §9Discord");
    
    /** The player viewer opens on right click */
    public static final int RIGHT_CLICK_ON = 1;

    /** The player viewer opens on shift right click */
    public static final int RIGHT_CLICK_SHIFT = 2;

    /**
     * Whether to allow clicking on players in the lobby to see their other worlds
     */
    public static final RadioEntry PLAYER_RIGHT_CLICK_VIEWER = new RadioEntry("right-click-view",
            new String[] {"Off", "Right Click", "Shift Right Click"},
            2,
            "Player Viewer",
            "§7When you click a player in the lobby it opens the /visit menu for their worlds");

    /** If true, whitelisted worlds can be chosen by /legitirandom */
    public static final BooleanEntry ALLOW_WHITELISTED_RANDOM = new BooleanEntry("allow-whitelisted-random",
            false,
            "Include Whitelisted Random",
            "§7Whether to include whitelisted worlds when selecting a world for §b/legitirandom");

    /**
     * The default 0 is an index into the label array, so index 0 (Rainbow) is the default
     * background.
     */
    public static final RadioEntry SCREEN_TYPE = new RadioEntry("screen-type",
            new String[] {"Rainbow", "Classic", "Red", "Green", "Yellow", "Pink"},
            0,
            "Background",
            "§7The browser background, either Classic, §eRa§cin§4bo§5w§7, §cRed§7, §aGreen§7, §eYellow §7or §dPink");

    /** Simple vote auto clicks YES when /vote is called */
    public static final BooleanEntry SIMPLE_VOTE = new BooleanEntry("simple-vote",
            false,
            "Simple Vote",
            "§7Automatically clicks the §aYes §7button when /vote is called");

    /**
     * On by default, like RANDOM_ICON_IN_QUICK_PLAY_MENU below.
     */
    public static final BooleanEntry BOT_INTEGRATION = new BooleanEntry("bot-integration",
            true,
            "Bot Integration",
            "§7Add Brigadier-Style bot command suggestions and combines consecutive bot messages (sent within 5s of eachother).");
    public static final BooleanEntry RANDOM_ICON_IN_QUICK_PLAY_MENU = new BooleanEntry("random-icon",
            true,
            "Random Icon",
            "§7Adds a random world icon to the quick play menu");

    /**
     * Holds both groups; it and the groups are created in setup().
     */
    private ConfigManager config;
    private EntryGroup browser; // All config entries relating to the browser
    private EntryGroup features; // All config entries relating to the features

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static LegitiConfig instance;

    /**
     * setup must come first; until it runs, browser and features are null and addEntry would throw
     * a NullPointerException.
     */
    public LegitiConfig() {
        setup(); // Set files etc

        // Add config entries
        browser.addEntry(SHOW_MESSAGES);
        browser.addEntry(TOOLTIP_STYLE);

        // The groups are filled in interleaved lines. browser ends up with SHOW_MESSAGES,
        // TOOLTIP_STYLE, SIDE_INFO_AREA and SCREEN_TYPE; features gets all the rest.
        features.addEntry(COMPASS_GUI_TYPE);
        features.addEntry(AUTO_FIREWORK);
        features.addEntry(AUTO_BEG);
        features.addEntry(SWING_COMPASS);
        // SIDE_INFO_AREA goes to the browser group even though it sits among feature entries.
        browser.addEntry(SIDE_INFO_AREA);

        features.addEntry(GLOBAL_CHAT_LOGO);
        features.addEntry(ANTI_SPYWARE);

        features.addEntry(PLAYER_RIGHT_CLICK_VIEWER);
        features.addEntry(ALLOW_WHITELISTED_RANDOM);
        browser.addEntry(SCREEN_TYPE);
        features.addEntry(SIMPLE_VOTE);
        features.addEntry(BOT_INTEGRATION);
        features.addEntry(RANDOM_ICON_IN_QUICK_PLAY_MENU);


    }

    public static LegitiConfig getInstance() {
        // The first call runs the constructor, which reads class_310.method_1551().field_1697.
        // That instance must already exist at that point.
        return instance == null ? instance = new LegitiConfig() : instance;
    }

    /** Sets the file path and creates the entry groups */
    private void setup() {
        // If field_1697 resolves to "/game", the config path is "/game/legitibrowser".
        String path = class_310.method_1551().field_1697.getAbsolutePath() + "/legitibrowser";
        config = new ConfigManager(path);
        features = new EntryGroup("Feature Config");
        browser = new EntryGroup("Browser Config");
        // Groups are added browser first, then features.
        this.config.addGroup(browser);
        this.config.addGroup(features);
    }

    /** Loads the config through the config manager */
    public void load() {
        // Every entry is already in its group here, because the constructor adds them all before
        // getInstance returns.
        this.config.load();
    }

    /** Writes the config through the config manager */
    public void save() {
        this.config.write();
    }

    /**
     * Builds a new screen on each call. The parent is passed through as given, and Commands passes
     * null.
     */
    public class_437 getBrowserScreen(class_437 parent) {
        return browser.makeScreen(parent);
    }

    public class_437 getGeneralScreen(class_437 parent) {
        return features.makeScreen(parent);
    }
}
