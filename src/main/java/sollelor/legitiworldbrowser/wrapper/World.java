package sollelor.legitiworldbrowser.wrapper;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class World {
    /** World data is only considered valid if its last scrape time is at
     * most 600 seconds ago. */
    public static final int SECONDS_UNTIL_OUTDATED = 600;

    /** Whether or not the world is online and up at the moment. */
    public boolean online;

    /** The world description. */
    public String description;
    /** The world owner's name. */
    public String ownerName;
    /** The world owner's UUID. */
    public String ownerUUID;
    /** The world name. */
    public String name;
    /** The world versioning. */
    public String version;
    /** The world UUID. */
    public String worldId;
    /** The world resource pack URL. */
    public String resourcePackURL;
    /** The world icon URL. */
    public String icon;

    /** The world player count. */
    public int playerCount;
    /** The maximum supported players in the world. */
    public int maxPlayers;
    /** The world visit count. */
    public int visits;
    /** The world votes. */
    public int votes;

    /** Whether or not the world has the "enforce whitelist" toggle on. */
    public boolean enforceWhitelist;
    /** The world's creation date, as a string. */
    public String creationDate;
    /** The world's featured date, as a string. */
    public String featuredDate;
    /** The last time the world was scraped in seconds. This is used to check if
     * the world is up-to-date. */
    public long lastScrapeTime;

    /**
     * Returns true if the world's data is outdated.
     */
    public static boolean isOutdated(World world) {
        // Divides by 1000 to get seconds, matching lastScrapeTime. For example, a world scraped at
        // 1000 is still current at 1600 and outdated at 1601. A lastScrapeTime of zero always
        // counts as outdated.
        long timePassed = System.currentTimeMillis() / 1000 - world.lastScrapeTime;
        return timePassed > SECONDS_UNTIL_OUTDATED;
    }
}
