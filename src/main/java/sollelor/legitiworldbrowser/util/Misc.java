/*
 * Static client helpers cover version and username checks, time and ratio formatting, and UUID and
 * query-string shaping. Others connect to, message, or open pages for the server named by
 * SERVER_IP. Both connection-dependent actions go through isConnectedToLegitimoose, which compares
 * the current server entry's address text with SERVER_IP. Helpers meant for other threads post
 * their work with method_20493 so it runs on the client thread.
 */
package sollelor.legitiworldbrowser.util;

import java.net.URI;
import java.net.URISyntaxException;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_412;
import net.minecraft.class_437;
import net.minecraft.class_639;
import net.minecraft.class_642;

@Environment(EnvType.CLIENT)
public class Misc {
    public static final String SERVER_IP = "legitimoose.com";

    private Misc() {
        // Utility class
    }

    /**
     * Compares two version Strings character by character (Poor man's Version comparison)
     * @return Whether the two Strings differ
     */
    private static boolean fastVersionsUnequal(String s1, String s2) {
        int l = s1.length();

        if (l != s2.length()) {
            return true;
        }

        // Compare from the last character backwards
        for (int i = l-1; i > -1; i--) {
            // Comparing from the end finds "1.21.10" against "1.21.11" unequal on the very first
            // step, since such strings share their prefix.
            if (s1.charAt(i) != s2.charAt(i)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Formats the time elapsed since a 'unix time' time, which is in seconds rather than milliseconds
     */
    public static String unixTimeSecondsToString(long time) {
        // -1 marks a time that never happened and is reported as "Never" instead of a huge age.
        if (time == -1) {
            return "Never";
        }

        // Elapsed seconds, cast to int; a time in the future gives a negative count, which the
        // first branch returns as is, e.g. "-5s".
        int seconds = (int) ( (System.currentTimeMillis()/1000) - time);


        // Up to and including 60 seconds print as seconds only, so 60 gives "60s" while 61 gives
        // "1m 1s".
        if (seconds <= 60) {
            return seconds+"s";
        }

        int minutes = seconds/60;
        seconds = seconds%60;

        if (minutes < 60) {
            return minutes+"m "+seconds+"s";
        }

        // Example: 3725 seconds is 62 minutes and 5 seconds, then 1 hour and 2 minutes, giving "1h
        // 2m 5s".
        int hours = minutes/60;
        minutes = minutes%60;

        if (hours < 24) {
            return hours+"h "+minutes+"m "+seconds+"s";
        }

        int days = hours/24;
        hours = hours%24;

        if (days < 365) {
            return days+"d "+hours+"h "+minutes+"m "+seconds+"s";
        }

        // Years count as 365 days, ignoring leap days.
        int years = days/365;
        days = days%365;

        return years+"y "+days+"d "+hours+"h "+minutes+"m "+seconds+"s";
    }

    /**
     * Expects 32 characters. Inserting from the highest index down keeps the earlier indices
     * pointing into the unhyphenated text, giving groups of 8, 4, 4, 4 and 12. Input shorter than
     * 20 characters throws StringIndexOutOfBoundsException.
     */
    public static String insertHyphensIntoTrimmedUUID(String trimmedUUID) {
        StringBuilder sb = new StringBuilder(trimmedUUID);

        sb.insert(20, '-');
        sb.insert(16, '-');
        sb.insert(12, '-');
        sb.insert(8, '-');

        return sb.toString();
    }

    public static boolean isConnectedToLegitimoose() {
        class_642 server = class_310.method_1551().method_1558();
        // Exact, case-sensitive match; an entry with the same host in other case or with a port
        // does not count.
        return (server != null) && (server.field_3761.equals(SERVER_IP));
    }

    /**
     * Does nothing when already connected. Otherwise it closes the current screen first, passes
     * the message to method_73360, and starts a connection with a fresh server entry for
     * SERVER_IP.
     */
    public static void disconnectAndJoinLegitimoose() {
        if (isConnectedToLegitimoose()) {
            return;
        }

        class_310.method_1551().method_1507(null);
        class_310.method_1551().method_73360(class_2561.method_43470("Travelling to Legitermoose.Com!"));
        class_412.method_36877(
                null,
                class_310.method_1551(),
                class_639.method_2950(SERVER_IP),
                new class_642("Legitermoose dot Com", SERVER_IP, class_642.class_8678.field_45611),
                false,
                null
        );

    }

    public static void setScreenThreadSafe(class_437 screen) {
        class_310.method_1551().method_20493(() -> class_310.method_1551().method_1507(screen));
    }

    public static String getUUID() {
        return class_310.method_1551().field_1724.method_5845();
    }

    /**
     * Gets a {@link String} which has had non-url-safe characters removed by encoding or stripping.
     */
    public static String makeQueryURLSafe(String query) {
        // Keeps letters, digits and underscores, encodes spaces and drops everything else, so "My
        // World!" becomes "My%20World".
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < query.length(); i++) {
            char chr = query.charAt(i);

            if ((chr >= 'a' && chr <= 'z')
                || (chr >= 'A' && chr <= 'Z')
                || (chr >= '0' && chr <= '9')
                || chr == '_') {
                sb.append(chr);
            } else if (chr == ' ') {
                sb.append("%20");
            }
        }

        return sb.toString();
    }

    /**
     * Returns whether the command was sent; method_45730 runs only while connected.
     */
    public static boolean sendChatCommandIfConnectedToLegitimoose(String command) {
        boolean isConnected = isConnectedToLegitimoose();
        
        if (isConnected) {
            class_310.method_1551().method_1562().method_45730(command);
        }
        
        return isConnected;
    }

    /**
     * True only when the version equals neither accepted string, so any other text, an empty one
     * included, counts as outdated.
     */
    public static boolean versionIsOutOfDate(String version) {
        return Misc.fastVersionsUnequal(version, "1.21.10")
            && Misc.fastVersionsUnequal(version, "1.21.11");
    }

    public static void openLegitiDevWebsite() {
        try {
            class_156.method_668().method_673(new URI("https://browser.example"));
        } catch (URISyntaxException ignored) {}
    }

    public static void openWebsite(String url) {
        // A malformed URL is swallowed: nothing opens and the caller sees no error.
        try {
            class_156.method_668().method_673(new URI(url));
        } catch (URISyntaxException ignored) {}
    }

    public static void openWebsite(URI uri) {
        class_156.method_668().method_673(uri);
    }

    public static void sendMessageThreadSafe(String message) {
        class_310.method_1551().method_20493(() ->
        class_310.method_1551().field_1724.method_7353(
                class_2561.method_43470(message),
                false
            )
        );
    }

    /**
     * Naive, fast ratio, truncated to at most five characters.
     * @param value Value in question
     * @param total Total possible in order for there to be 'value' possible
     * @return A numerical String representing value/total, or "0" if either is zero
     */
    public static String ratioAsString(int value, int total) {
        // A zero total would print "Infinity" or "NaN", and a zero value "0.0"; both cases return
        // "0".
        if (value == 0 || total == 0) {
            return "0";
        }

        // Example: 3 and 7 give "0.42857143", cut to "0.428"; 1 and 2 give "0.5", left unchanged
        // because it is short.
        String asString = String.valueOf((float) value/total);

        if (asString.length() > 4) {
            asString = asString.substring(0,5);
        }

        return asString;
    }

    /**
     * Accepts at most 16 letters, digits or underscores; an empty name passes.
     */
    public static boolean validateUsername(String username) {
        if (username.length() > 16) {
            return false;
        }

        for (int i = 0; i < username.length(); i++) {
            if (!isValidUsernameCharacter(username.charAt(i))) {
                return false;
            }
        }

        return true;
    }

    private static boolean isValidUsernameCharacter(char chr) {
        return (chr >= 'A' && chr <= 'Z')
            || (chr >= 'a' && chr <= 'z')
            || (chr >= '0' && chr <= '9')
            || (chr == '_');
    }

    /**
     * Only digits and lowercase hex letters count, so an uppercase or hyphenated UUID is rejected.
     */
    public static boolean isValidNonHyphenatedUUID(String uuid) {
        boolean isValid = uuid.length() == 32;

        if (isValid) {
            for (int i = 0; i < 32; i++) {
                char chr = uuid.charAt(i);

                if ((chr < '0' || chr > '9') && (chr < 'a' || chr > 'f')) {
                    isValid = false;
                    break;
                }
            }
        }

        return isValid;
    }
}
