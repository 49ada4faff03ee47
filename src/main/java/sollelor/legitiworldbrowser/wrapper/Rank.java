/*
 * Maps raw rank names to constants. Each constant holds a formatted short label shown before a
 * player's name and a longer type label. of converts a raw name and falls back to UNKNOWN, and
 * isNon picks out the rank whose label holds no text.
 */
package sollelor.legitiworldbrowser.wrapper;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public enum Rank {
    AM("§a\u1d00\u1d0d§7", "§aApprentice Moose"),
    FM("§9\ua730\u1d0d§7", "§9Full Moose"),
    FM2("§9\ua730\u1d0d§c\u00b2§7", "§9Full Moose §cSquared"),
    XM("§dx\u1d0d§7", "§dExtreme Moose"),
    MM("§a\u1d0d\u1d0d§7", "§aMoney Moose"),
    BOT("§d\u0299\u1d0f\u1d1b§7", "§dRobot"),
    MOD("§a\u1d0d\u1d0f\u1d05§7", "§aModerator"),
    ADMIN("§c\u1d00\u1d05\u1d0d\u026a\u0274§7", "§cAdministrator"),
    XM2("§dx\u1d0d§c\u00b2§7", "§dExtreme Moose §cSquared"),
    XM3("§dx\u1d0d§c\u00b3§7", "§dExtreme Moose §cCubed"),
    MOOSE("§e\u1d0d\u1d0f\u1d0f\ua731\u1d07§7", "§eMoose"),
    UWU("§duwu§7", "§dUWU"),
    NON("§7", "§7Non"),
    UNKNOWN("§e???§7", "§fUnknown");

    /**
     * toString returns this field, so joining a Rank into a string inserts this label.
     */
    final String displayName;
    final String type;

    Rank(String displayName, String type) {
        this.displayName = displayName;
        this.type = type;
    }

    @Override
    public String toString() {
        return this.displayName;
    }

    public boolean isNon() {
        // Of all the labels, only NON's is two characters long, so this is true for NON alone.
        return this.displayName.length() == 2;
    }

    public String getType() {
        return this.type;
    }

    /**
     * Returns the rank for its raw name, or UNKNOWN if it isn't recognized.
     */
    public static Rank of(String raw) {
        // Raw names are case-sensitive and some differ from the constant names, such as "Bot" for
        // BOT or "Mod" for MOD. No raw name maps to UNKNOWN, and a null raw makes the switch throw
        // a NullPointerException.
        switch (raw) {
            case "AM":
                return Rank.AM;
            case "FM":
                return Rank.FM;
            case "FM2":
                return Rank.FM2;
            case "XM":
                return Rank.XM;
            case "XM2":
                return Rank.XM2;
            case "XM3":
                return Rank.XM3;
            case "MM":
                return Rank.MM;
            case "Bot":
                return Rank.BOT;
            case "Mod":
                return Rank.MOD;
            case "Admin":
                return Rank.ADMIN;
            case "Moose":
                return Rank.MOOSE;
            case "UWU":
                return Rank.UWU;
            case "Non":
                return Rank.NON;
            default:
                return Rank.UNKNOWN;
        }
    }
}
