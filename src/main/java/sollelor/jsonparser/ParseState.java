/*
 * One open object or list on JsonParser's stack, holding the key it was opened under and, for
 * lists, the current element index. makeKey returns this level's part of a stored key: the
 * object's key, or "key.index" for a list, or just the index when the list has no key, as in "a.2"
 * or "2".
 */
package sollelor.jsonparser;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(value = EnvType.CLIENT)
public class ParseState {

    public final String key;
    private final boolean isList;
    /**
     * Starts at 0 and only moves forward, through incrementIndex on each comma in the list.
     */
    private int listIndex;

    public ParseState(String key) {
        this(key, false);
    }

    public ParseState(String key, boolean isList) {
        this.key = key;
        this.isList = isList;
        listIndex = 0;
    }

    public boolean isList() {
        return isList;
    }

    public String makeKey() {
        return isList ? (key == null ? String.valueOf(listIndex) : key + "." + listIndex) : key;
    }

    public void incrementIndex() {
        ++listIndex;
    }

    @Override
    public String toString() {
        return "{Key=" + key + ", IsList=" + isList + (isList ? ", Index=" + listIndex : "") + "}";
    }

}
