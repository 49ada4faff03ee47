package sollelor.legitiworldbrowser.wrapper;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import sollelor.jsonparser.Json;
import sollelor.jsonparser.JsonParserTest;
import sollelor.legitiworldbrowser.LegitiBrowser;

import net.minecraft.class_310;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WorldParserTest {
    static final String WORLD = "{\"world_uuid\": \"w1\", \"creation_date\": \"2024-01-02\", \"description\": \"desc\", "
            + "\"enforce_whitelist\": true, \"featured_instant\": -1, \"icon\": \"stone\", \"last_scraped\": 1700000000, "
            + "\"locked\": false, \"online\": true, \"max_players\": 20, \"name\": \"Hub\", \"owner_uuid\": \"o1\", \"player_count\": 3, "
            + "\"resource_pack_url\": \"\", \"version\": \"1.21.10\", \"visits\": 50, \"votes\": 7, \"owner_name\": \"Bob\", "
            + "\"raw_name\": \"x\"}";

    @Test
    void readsWholeWorldAndDropsRawKeys(@TempDir Path dir) {
        new class_310(dir.toFile(), new GameProfile(UUID.randomUUID(), "Player"));
        Json json = JsonParserTest.parse("[" + WORLD + "]", new WorldJson());
        assertNull(json.find("0.raw_name"));
        List<World> worlds = new WorldParser(json).read();
        assertEquals(1, worlds.size());
        World w = worlds.getFirst();
        assertEquals(List.of("w1", "2024-01-02", "desc", "Never", "stone", "Hub", "o1", "", "1.21.10", "Bob"),
                List.of(w.worldId, w.creationDate, w.description, w.featuredDate, w.icon, w.name, w.ownerUUID,
                        w.resourcePackURL, w.version, w.ownerName));
        assertEquals(List.of(20, 3, 50, 7), List.of(w.maxPlayers, w.playerCount, w.visits, w.votes));
        assertEquals(1700000000L, w.lastScrapeTime);
        assertTrue(w.online && w.enforceWhitelist);

        int errors = LegitiBrowser.errors;
        json = JsonParserTest.parse("[" + WORLD + ", " + WORLD.replace("\"online\": true, ", "") + "]", new WorldJson());
        assertEquals(1, new WorldParser(json).read().size());
        assertEquals(errors + 1, LegitiBrowser.errors);
    }
}
