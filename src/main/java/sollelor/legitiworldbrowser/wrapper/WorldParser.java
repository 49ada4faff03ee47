/*
 * Turns a parsed Json of world records into World objects. Keys are looked up by index and field,
 * as in "0.world_uuid" or "1.name". read walks the indexes from zero, and readWorld fills one
 * World per index into a list held by the parser, so each call to read appends to that same list.
 */
package sollelor.legitiworldbrowser.wrapper;

import java.util.LinkedList;

import sollelor.jsonparser.Json;
import sollelor.legitiworldbrowser.LegitiBrowser;
import sollelor.legitiworldbrowser.util.Misc;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class WorldParser {
    private final Json json;
    private final LinkedList<World> worlds;

    public WorldParser(Json json) {
        this.json = json;
        this.worlds = new LinkedList<>();
    }

    public LinkedList<World> read() {
        try {
            int worldCount = 0;
            // Stops at the first index with no world_uuid, so records after a gap are not read.
            while (readWorld(worldCount))
                worldCount++;
        } catch (Exception e) {
            // Any exception ends the loop. It is logged and passed to LegitiBrowser.error, and the
            // worlds read before it are still returned.
            LegitiBrowser.LOGGER.error(e.toString());
            LegitiBrowser.error(e);
        }
        return this.worlds;
    }

    /** Reads the world at the given index; returns false if there is none. */
    private boolean readWorld(int index) {
        String prefix = index + ".";

        String worldUUID = this.json.findString(prefix + "world_uuid");
        // Only world_uuid decides whether an entry exists; the other fields are read without such
        // a check.
        if (worldUUID == null) return false;

        World world = new World();

        world.worldId = worldUUID;
        world.creationDate = this.json.findString(prefix + "creation_date");
        world.description = this.json.findString(prefix + "description");
        world.enforceWhitelist = this.json.findBoolean(prefix + "enforce_whitelist");
        world.featuredDate = Misc.unixTimeSecondsToString(this.json.findInt(prefix + "featured_instant"));
        world.icon = this.json.findString(prefix + "icon");
        // Stored as read; World.isOutdated compares it in seconds against the current time.
        world.lastScrapeTime = this.json.findLong(prefix + "last_scraped");
        world.online = this.json.findBoolean(prefix + "online");
        world.maxPlayers = this.json.findInt(prefix + "max_players");
        world.name = this.json.findString(prefix + "name");
        world.ownerUUID = this.json.findString(prefix + "owner_uuid");
        world.playerCount = this.json.findInt(prefix + "player_count");
        world.resourcePackURL = this.json.findString(prefix + "resource_pack_url");
        world.version = this.json.findString(prefix + "version");
        world.visits = this.json.findInt(prefix + "visits");
        world.votes = this.json.findInt(prefix + "votes");
        world.ownerName = this.json.findString(prefix + "owner_name");

        this.worlds.add(world);

        return true;
    }
}
