package sollelor.legitiworldbrowser;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import sollelor.legitiworldbrowser.fetcher.Getter;
import sollelor.legitiworldbrowser.fetcher.LoadCallback;
import sollelor.legitiworldbrowser.fetcher.PlayerRequestReceiver;
import sollelor.legitiworldbrowser.fetcher.UUIDRequestReceiver;
import sollelor.legitiworldbrowser.fetcher.WorldRequestReceiver;
import sollelor.legitiworldbrowser.screen.PlayerInfoStatus;
import sollelor.legitiworldbrowser.screen.PlayerScreen;
import sollelor.legitiworldbrowser.screen.WorldInfoString;
import sollelor.legitiworldbrowser.screen.WorldPageManager;
import sollelor.legitiworldbrowser.screen.WorldScreen;
import sollelor.legitiworldbrowser.screen.WorldSort;
import sollelor.legitiworldbrowser.util.Misc;
import sollelor.legitiworldbrowser.wrapper.World;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class Manager {

    /**
     * Used only by the debug report. Each counter is incremented before its request is made, so it
     * counts attempts, not successes.
     */
    public static int apiRequests = 0;
    public static int mojangRequests = 0;

    private Manager() {}// Constructor does nothing

    /**
     * The legitibrowser.api and legitibrowser.mojang properties are read once, when the class
     * loads. Changing them later has no effect.
     */
    public static final String PAGE_URL = System.getProperty("legitibrowser.api", "https://api.legiti.dev") + "/page/";
    /**
     * /legitirandom samples only this page, so worlds beyond page 0 are never chosen.
     */
    public static final String PAGE_ZERO_URL = PAGE_URL + "0";
    public static final String UUID_URL = System.getProperty("legitibrowser.mojang", "https://api.mojang.com") + "/users/profiles/minecraft/";

    public static final String OWNERS_OTHERS_URL = System.getProperty("legitibrowser.api", "https://api.legiti.dev") + "/owner/";
    public static final String SEARCH_URL = System.getProperty("legitibrowser.api", "https://api.legiti.dev") + "/search/";
    public static final String PLAYER_URL = System.getProperty("legitibrowser.api", "https://api.legiti.dev") + "/player";

    /**
     * The screen is shown before its data arrives. supplyDefaultNodes fills it once page 0 loads
     * with the screen's current sort.
     */
    public static void openBrowser() {
        WorldScreen screen = new WorldScreen();
        Misc.setScreenThreadSafe(screen);
        requestWorldsForPage(0, screen::supplyDefaultNodes, screen.getSort());
    }

    /**
     * Makes a connection to LegitiDev and finds an online world to join
     */
    public static void openRandom() {
        WorldRequestReceiver receiver = new WorldRequestReceiver();
        apiRequests++;
        Getter.makeConnection(PAGE_ZERO_URL, receiver,
                (worlds) -> {
                    // This is checked when the response arrives, not when the command runs.
                    // Leaving the server while waiting prints the warning.
                    if (!Misc.isConnectedToLegitimoose()) {
                        LegitiBrowser.message("You are not connected to Legitermoose.Com!");
                    } else {
                        World world = getRandomWorld(worlds, LegitiConfig.ALLOW_WHITELISTED_RANDOM.get());
                        if (world != null) {
                            // World could be null if there are no online worlds to join
                            // TP to random world via /world world_id
                            class_310.method_1551().method_20493(() -> // Back onto main thread
                                    class_310.method_1551().method_1562()
                                            .method_45730("world " + world.worldId)
                            );
                        }
                    }
                });
    }

    /**
     * Finds a random online world on given page
     *
     * @param worlds a list of worlds to iterate through to find an online world. If no online world exists it
     *               returns null
     * @param includeWhitelisted whether to include whitelist worlds
     */
    private static World getRandomWorld(LinkedList<World> worlds, boolean includeWhitelisted) {
        // Assumes online worlds come before offline worlds in the list
        List<World> options = new ArrayList<>(8);

        // Iterate over worlds and add to options
        for (World world : worlds) {
            // The break relies on online worlds coming first. An online world listed after an
            // offline one is never considered.
            if (!world.online) {
                break; // Stop when offline worlds reached
            }

            // && binds tighter than ||, so outdated worlds are skipped even when whitelisted
            // worlds are allowed.
            if (!includeWhitelisted && world.enforceWhitelist || World.isOutdated(world)) {
                continue; // If world cannot be joined, disregard
            }
            options.add(world);
        }

        // The list is empty when page 0 holds no joinable online world. The player is told here,
        // and null is returned.
        if (options.isEmpty()) {
            LegitiBrowser.message("There are no online worlds");
            return null;
        }

        // Random is a Math.random number [0.0, 1.0)
        int index = (int) (Math.random() * options.size());
        // With 3 options, Math.random() of 0.7 gives index 2, shown as "(3/3)". The index never
        // reaches options.size().
        World chosen = options.get(index);
        LegitiBrowser.message("Chose " + chosen.name + " by " + chosen.ownerName +
                " (" + (index + 1) + "/" + options.size() + ")");

        return chosen;
    }

    /**
     * Requests a page of worlds and passes it to the callback
     */
    private static void requestWorldsForPage(int page, LoadCallback<LinkedList<World>> callback, WorldSort sort) {

        WorldRequestReceiver receiver = new WorldRequestReceiver();
        apiRequests++;
        // For page 2 the URL is PAGE_URL + "2" + sort.getURLQuery().
        Getter.makeConnection(PAGE_URL + page + sort.getURLQuery(),
                receiver,
                callback);
    }

    /** Called when you /legitiwho */
    public static void openPlayer() {
        // The screen is shown in the loading state first; supplyNodes fills it when the player
        // list arrives.
        PlayerScreen screen = new PlayerScreen();
        Misc.setScreenThreadSafe(screen);
        PlayerRequestReceiver receiver = new PlayerRequestReceiver();
        screen.setStatus(PlayerInfoStatus.LOADING_PLAYERS);

        apiRequests++;
        Getter.makeConnection(PLAYER_URL, receiver, screen::supplyNodes);
    }

    public static void updateWithPage(WorldPageManager manager, int page, WorldSort sort) {
        // The status is set before the request, so loading shows until addPage runs.
        manager.setStatus(WorldInfoString.LOADING_WORLDS);
        requestWorldsForPage(page, manager::addPage, sort);
    }

    public static void updateWithDefault(WorldScreen screen) {
        requestWorldsForPage(0, screen::supplyDefaultNodes, screen.getSort());
    }

    public static void updateWithPlayersOtherWorlds(WorldPageManager manager, String playerUUID) {
        manager.setStatus(WorldInfoString.LOADING_PLAYERS_WORLDS);

        WorldRequestReceiver receiver = new WorldRequestReceiver();
        apiRequests++;

        // playerUUID is appended as given; updateWorldScreenWithPlayer passes the hyphenated form.
        Getter.makeConnection(OWNERS_OTHERS_URL + playerUUID + manager.getSort().getURLQuery(),
                receiver,
                manager::addGroup);
    }

    public static void updateWithSearch(WorldPageManager manager, String query) {
        manager.setStatus(WorldInfoString.LOADING_SEARCH);

        WorldRequestReceiver receiver = new WorldRequestReceiver();

        apiRequests++;
        // The query is concatenated into the path as given, followed by the sort query.
        Getter.makeConnection(SEARCH_URL + query + manager.getSort().getURLQuery(),
                receiver,
                manager::addGroup);
    }

    /**
     * This makes two chained requests: a Mojang username lookup, then the owner's worlds.
     * mojangRequests counts the first here, and apiRequests counts the second in
     * updateWithPlayersOtherWorlds.
     */
    public static void updateWorldScreenWithPlayer(WorldPageManager manager, String username) {
        manager.setStatus(WorldInfoString.LOADING_PLAYER_UUID);

        // From Mojang API
        UUIDRequestReceiver uuidReceiver = new UUIDRequestReceiver();
        mojangRequests++;
        Getter.makeConnection(UUID_URL + username, uuidReceiver,
                (uuid) -> {
                    if (uuid == null) {
                        // This happens if the UUID does not exist on Mojang Database
                        manager.setStatus(WorldInfoString.PLAYER_DOES_NOT_EXIST);
                        return;
                    }

                    // The owner URL is built from the hyphenated form produced here, not from the
                    // raw Mojang value.
                    uuid = Misc.insertHyphensIntoTrimmedUUID(uuid);

                    updateWithPlayersOtherWorlds(manager, uuid);
                });
    }
}
