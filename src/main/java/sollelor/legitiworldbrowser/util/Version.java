/*
 * Parses, prints and compares versions made of three non-negative integers. parse turns text such
 * as "1.6.3" into a Version, or returns null when the text does not fit. The two compare overloads
 * report the first part that differs: one works on raw strings and the other on parsed values.
 */
package sollelor.legitiworldbrowser.util;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * A major.minor.patch version.
 */
@Environment(EnvType.CLIENT)
public class Version {

    /** The kind of difference between two versions. */
    @Environment(EnvType.CLIENT)
    public enum Difference {
        /** At least one of the versions is missing. */
        INCALCULABLE,
        /** The major numbers differ. */
        MAJOR,
        /** The minor numbers differ. */
        MINOR,
        /** Only the patch numbers differ. */
        PATCH,
        /** The versions are the same. */
        NONE
    }

    public final int major;
    public final int minor;
    public final int patch;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    public static Version parse(String string) {
        final int LEN = string.length();
        // Five characters is the shortest text that can fit, as in "1.2.3".
        if (LEN < 5) return null;
        int major = -1, minor = -1;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < LEN; i++) {
            final char chr = string.charAt(i);
            if (chr == '.') {
                if (sb.isEmpty()) return null;
                final int value = Integer.parseInt(sb.toString());
                if (major == -1) {
                    major = value;
                } else if (minor == -1) {
                    minor = value;
                } else {
                    return null;
                }
                sb.setLength(0);
            } else if (chr >= '0' && chr <= '9') {
                sb.append(chr);
            } else {
                return null;
            }
        }
        // The last group has no dot after it, so it is still in the buffer; text with fewer than
        // two dots leaves minor at -1.
        if (sb.isEmpty() || minor == -1) return null;
        final int patch = Integer.parseInt(sb.toString());

        return new Version(major, minor, patch);
    }

    /** Compares two version strings, ignoring the patch number. */
    public static Difference compare(String s0, String s1) {
        // Identical strings match even when they cannot be parsed. Otherwise "1.2.3" against
        // "1.2.9" gives NONE, and text that parse rejects counts as MAJOR.
        if (s0.equals(s1)) return Difference.NONE;

        final Version v0 = parse(s0);
        if (v0 == null) return Difference.MAJOR;
        final Version v1 = parse(s1);
        if (v1 == null) return Difference.MAJOR;

        if (v0.major != v1.major) return Difference.MAJOR;
        if (v0.minor != v1.minor) return Difference.MINOR;

        return Difference.NONE;
    }

    public static Difference compare(Version v0, Version v1) {
        // Unlike the string overload, a null here gives INCALCULABLE and the patch numbers are
        // compared.
        if (v0 == null || v1 == null) return Difference.INCALCULABLE;
        if (v0.major != v1.major) return Difference.MAJOR;
        if (v0.minor != v1.minor) return Difference.MINOR;
        if (v0.patch != v1.patch) return Difference.PATCH;
        return Difference.NONE;
    }

    @Override
    public String toString() {
        return "v" + major + '.' + minor + '.' + patch;
    }

    /**
     * Prints v32.1.2, then v1.6.3, then MAJOR because 32 and 1 differ.
     */
    public static void main(String[] args) {
        Version v0 = new Version(32, 1, 2);
        System.out.println(v0);

        Version v1 = parse("1.6.3");
        System.out.println(v1);

        System.out.println(compare(v0, v1));
    }
}
