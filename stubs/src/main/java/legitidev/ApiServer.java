// Stand-in for the LegitiDev web API (api.legiti.dev) and Mojang's profile API (api.mojang.com):
// serves worlds, players and profiles from legitidev/data.json.
package legitidev;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.ToLongFunction;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ApiServer {
    private static final int PAGE_SIZE = 27;
    private static final String MOJANG_PROFILE = "/users/profiles/minecraft/";
    private static final List<String> COPIED_KEYS = List.of("world_uuid", "description", "enforce_whitelist",
            "icon", "max_players", "name", "online", "resource_pack_url", "version", "visits", "votes");
    /** JSON as written, without Gson's HTML escaping. */
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final JsonObject data;
    private final List<JsonObject> worlds = new ArrayList<>();
    private final List<JsonObject> players = new ArrayList<>();
    /** Mojang profiles by lower-case name. */
    private final Map<String, JsonObject> profiles = new HashMap<>();

    private ApiServer(JsonObject data) {
        this.data = data;
        data.getAsJsonArray("worlds").forEach(w -> this.worlds.add(w.getAsJsonObject()));
        data.getAsJsonArray("players").forEach(p -> this.players.add(p.getAsJsonObject()));
        for (JsonElement p : data.getAsJsonArray("profiles")) {
            this.profiles.put(p.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT), p.getAsJsonObject());
        }
    }

    public static HttpServer start(int port) throws IOException {
        JsonObject data;
        try (InputStream in = ApiServer.class.getResourceAsStream("/legitidev/data.json")) {
            if (in == null) throw new IOException("resource /legitidev/data.json not found");
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        ApiServer api = new ApiServer(data);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", api::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("LegitiDev API stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            JsonElement answer = null;
            if (exchange.getRequestMethod().equals("GET")) {
                // getPath() is already URL-decoded (%20 -> space)
                answer = route(exchange.getRequestURI().getPath(), parseQuery(exchange.getRequestURI().getRawQuery()));
            }
            if (answer == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        } finally {
            exchange.close();
        }
    }

    private JsonElement route(String path, Map<String, String> query) {
        if (path.equals("/")) {
            JsonObject scraper = new JsonObject();
            scraper.addProperty("version", this.data.get("scraper_version").getAsString());
            JsonObject versions = new JsonObject();
            versions.addProperty("version", this.data.get("version").getAsString());
            versions.add("scraper", scraper);
            return versions;
        }
        if (path.equals("/player")) {
            JsonArray online = new JsonArray();
            for (JsonObject p : this.players) {
                JsonObject profile = profile(p.get("name").getAsString());
                JsonObject player = new JsonObject();
                player.addProperty("uuid", profile.get("id").getAsString());
                player.addProperty("name", profile.get("name").getAsString());
                player.add("rank", p.get("rank"));
                player.add("world", p.get("world"));
                online.add(player);
            }
            return online;
        }
        if (path.startsWith("/page/") && path.substring(6).matches("\\d{1,6}")) {
            List<JsonObject> all = sortedWorlds(w -> true, query);
            if (all == null) return null;
            int from = Math.min(Integer.parseInt(path.substring(6)) * PAGE_SIZE, all.size());
            return array(all.subList(from, Math.min(from + PAGE_SIZE, all.size())));
        }
        if (path.startsWith("/search/")) {
            String search = path.substring(8).toLowerCase(Locale.ROOT);
            return array(sortedWorlds(w -> w.get("name").getAsString().toLowerCase(Locale.ROOT).contains(search), query));
        }
        if (path.startsWith("/owner/")) {
            String owner = path.substring(7);
            return array(sortedWorlds(w -> ownerOf(w).get("id").getAsString().equalsIgnoreCase(owner), query));
        }
        if (path.startsWith(MOJANG_PROFILE)) {
            JsonObject profile = this.profiles.get(path.substring(MOJANG_PROFILE.length()).toLowerCase(Locale.ROOT));
            if (profile == null) return null;
            JsonObject answer = new JsonObject(); // "id" must come first: the mod takes the first string value
            answer.addProperty("id", profile.get("id").getAsString().replace("-", ""));
            answer.add("name", profile.get("name"));
            return answer;
        }
        return null;
    }

    /** The worlds passing the filter, online ones first, then ordered by the query's sort; null for a bad sort. */
    private List<JsonObject> sortedWorlds(Predicate<JsonObject> filter, Map<String, String> query) {
        ToLongFunction<JsonObject> key = switch (query.getOrDefault("sort", "default")) {
            case "default" -> this::playerCount;
            case "votes" -> w -> w.get("votes").getAsLong();
            case "visits" -> w -> w.get("visits").getAsLong();
            case "recently_scraped" -> w -> -w.get("last_scraped_ago").getAsLong();
            case "recently_created" -> w -> -w.get("created_ago").getAsLong();
            default -> null;
        };
        String direction = query.getOrDefault("sortDirection", "descending");
        if (key == null || !direction.matches("ascending|descending")) return null;
        Comparator<JsonObject> order = Comparator.comparingLong(key);
        if (direction.equals("descending")) order = order.reversed();
        order = Comparator.comparing((JsonObject w) -> !w.get("online").getAsBoolean()).thenComparing(order);
        long now = Instant.now().getEpochSecond();
        return this.worlds.stream().filter(filter).sorted(order).map(w -> serve(w, now)).toList();
    }

    /** The world as the API answers it, with its time offsets turned into unix seconds. */
    private JsonObject serve(JsonObject w, long now) {
        JsonObject world = new JsonObject();
        COPIED_KEYS.forEach(k -> world.add(k, w.get(k)));
        long created = now - w.get("created_ago").getAsLong();
        world.addProperty("creation_date", LocalDate.ofInstant(Instant.ofEpochSecond(created), ZoneOffset.UTC).toString());
        long featuredAgo = w.has("featured_ago") ? w.get("featured_ago").getAsLong() : -1;
        world.addProperty("featured_instant", featuredAgo < 0 ? -1 : now - featuredAgo);
        world.addProperty("last_scraped", now - w.get("last_scraped_ago").getAsLong());
        world.addProperty("owner_uuid", ownerOf(w).get("id").getAsString());
        world.addProperty("owner_name", ownerOf(w).get("name").getAsString());
        world.addProperty("player_count", playerCount(w));
        world.add("raw_name", w.get("name")); // dropped by the mod's WorldJson
        return world;
    }

    private long playerCount(JsonObject w) {
        String id = w.get("world_uuid").getAsString();
        return this.players.stream().filter(p -> p.get("world").getAsString().equals(id)).count();
    }

    private JsonObject ownerOf(JsonObject w) {
        return profile(w.get("owner").getAsString());
    }

    private JsonObject profile(String name) {
        return this.profiles.get(name.toLowerCase(Locale.ROOT));
    }

    private static JsonArray array(List<JsonObject> list) {
        if (list == null) return null;
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }
}
