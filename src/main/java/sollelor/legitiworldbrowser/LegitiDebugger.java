/*
 * Compares the API and scraper versions reported by the LegitiDev server with the versions this
 * mod targets, and reports the result in chat. testCompatibility starts a request through Getter
 * with a VersionRequestReceiver. Its callback parses the two returned strings and passes them to
 * examine, which compares each against its target and formats one of two messages. The plain
 * report also reads the shared static counters Manager.apiRequests, Manager.mojangRequests and
 * LegitiBrowser.errors.
 */
package sollelor.legitiworldbrowser;

import sollelor.legitiworldbrowser.fetcher.Getter;
import sollelor.legitiworldbrowser.fetcher.VersionRequestReceiver;
import sollelor.legitiworldbrowser.util.Misc;
import sollelor.legitiworldbrowser.util.Version;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class LegitiDebugger {


    /**
     * Manager reads the same legitibrowser.api system property for its URLs, so setting it
     * redirects both to the same server.
     */
    public static final String VERSION_URL = System.getProperty("legitibrowser.api", "https://api.legiti.dev");

    /** The LegitiDev API version this mod targets */
    public static final Version TARGET_API_VERSION = new Version(3, 6, 0);

    /** The scraper version this mod targets */
    public static final Version TARGET_SCRAPER_VERSION = new Version(2, 17, 2);

    /**
     * Unlike Manager's requests, this request does not increment Manager.apiRequests.
     */
    public static void testCompatibility(boolean simple) {
        VersionRequestReceiver receiver = new VersionRequestReceiver();

        // The callback indexes a two-element array, with the API version at 0 and the scraper
        // version at 1. Either element may be null, and examine must then cope with a null
        // version.
        Getter.makeConnection(VERSION_URL,
                receiver,
                (versions) -> {
                    // Parse Strings to versions
                    Version apiVersion = versions[0] == null ? null : Version.parse(versions[0]);
                    Version scraperVersion = versions[1] == null ? null : Version.parse(versions[1]);
                    examine(apiVersion, scraperVersion, simple);
                });
    }

    private static void examine(Version apiVersion, Version scraperVersion, boolean simple) {
        // Get difference, assuming either can be null (i.e. API went down)
        Version.Difference apiDiff = Version.compare(apiVersion, TARGET_API_VERSION);
        Version.Difference scraperDiff = Version.compare(scraperVersion, TARGET_SCRAPER_VERSION);
        // A null version is shown as "Error" rather than passed to toString.
        String apiString = apiVersion == null ? "Error" : apiVersion.toString();
        String scraperString = scraperVersion == null ? "Error" : scraperVersion.toString();

        // true is what bare /legitidebug passes, and it gives the coloured per-service breakdown.
        // false gives the terse report below.
        if (simple) {
            Misc.sendMessageThreadSafe(
                    "\n§eLegitiDebugger§r\n"
                    + "\n" + " • §bLegitiDev API §rTarget: §7" + TARGET_API_VERSION
                    + "§f, Actual: §7" + apiString
                    + "\n" + "   §fChance for incompatibility: " + differenceToString(apiDiff)
                    + "\n§f" + " • §bLegitiDev Scraper §fTarget: §7" + TARGET_SCRAPER_VERSION
                    + "§f, Actual: §7" + scraperString + "\n"
                    + "   §fChance for incompatibility: " + differenceToString(scraperDiff) + "\n"
                    + "\n§fCheck at status.legiti.dev for API / Scraper uptime issues\n");
        } else {
            // Total Requests is apiRequests plus mojangRequests. For example, 4 API and 1 Mojang
            // request print 5.
            Misc.sendMessageThreadSafe(
                    "LegitiBrowser v" + LegitiBrowser.VERSION + "\n" +
                            "API " + TARGET_API_VERSION + " / " + apiString + "\n" +
                            "Scraper " + TARGET_SCRAPER_VERSION + " / " + scraperString + "\n" +
                            "Outdated: " + apiDiff + " / " + scraperDiff + "\n" +
                            "Total Requests: " + (Manager.apiRequests + Manager.mojangRequests) + "\n" +
                            "Mojang Requests: " + Manager.mojangRequests + "\n" +
                            "Errors: " + LegitiBrowser.errors
            );
        }
    }

    /**
     * Converts a difference into the risk wording shown in the coloured report. The switch
     * expression has no default branch, so Java requires every Difference constant to be handled,
     * and adding a constant to that enum stops this from compiling.
     */
    private static String differenceToString(Version.Difference diff) {
        return switch (diff) {
            case MAJOR -> "§cHigh";
            case MINOR -> "§ePossible";
            case PATCH -> "§9Low";
            case NONE -> "§aNone";
            case INCALCULABLE -> "§cIncalculable (Service is down)";
        };
    }
}
