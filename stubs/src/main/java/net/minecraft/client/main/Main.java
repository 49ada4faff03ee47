// Stand-in for Minecraft's client start (net.minecraft.client.main.Main) and for the player and the server: sets up
// the client with the player in a world, calls the mod's entrypoints named in fabric.mod.json, registers the client
// commands, then reads one action a line from standard input (the console verbs of the README) until "quit".
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileDescriptor;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.minecraft.class_11910;
import net.minecraft.class_1268;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_3917;
import net.minecraft.class_3944;
import net.minecraft.class_408;
import net.minecraft.class_437;
import net.minecraft.class_5250;
import net.minecraft.class_640;
import net.minecraft.class_642;

/**
 * Starts a console-driven client: reads --username and --gameDir pairs, builds the client with an
 * offline UUID, instantiates the main then client entrypoints listed in fabric.mod.json by
 * reflection, and fires client command registration. Each stdin line then goes to handle, which
 * sends slash commands to the dispatcher when it knows the first word and to the server otherwise,
 * and maps other verbs onto client, screen and menu calls; queued client tasks run after each line
 * and a pending hand swing is printed and cleared. Input ends at "quit" or end of stream, then
 * client-stopping listeners run.
 */
public class Main {
    private static final PrintStream OUT = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);

    /** Prints a line of what the player sees or the server receives; formatting codes are left out. */
    public static void out(String line) {
        OUT.println(line.replaceAll("§.", ""));
    }

    public static void main(String[] args) throws Exception {
        String name = "Player";
        File gameDir = new File(".");
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--username")) name = args[i + 1];
            if (args[i].equals("--gameDir")) gameDir = new File(args[i + 1]);
        }
        gameDir.mkdirs();
        class_310 client = new class_310(gameDir, new GameProfile(offlineUUID(name), name));

        JsonObject mod = JsonParser.parseReader(new InputStreamReader(
                Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        out("[loader] Loading mod " + mod.get("id").getAsString() + " " + mod.get("version").getAsString());
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (Object entrypoint : entrypoints(entrypoints, "main")) ((ModInitializer) entrypoint).onInitialize();
        for (Object entrypoint : entrypoints(entrypoints, "client")) {
            ((ClientModInitializer) entrypoint).onInitializeClient();
        }
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, null);
        out("[client] " + name + " is in a world");

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            try {
                handle(client, dispatcher, line.stripLeading()); // trailing spaces kept: "chat !streak "
            } catch (RuntimeException e) {
                out("[client] error: " + e);
            }
            client.runTasks();
            if (client.field_1724.field_6252) {
                out("[player] swings " + (client.field_1724.field_6266 == class_1268.field_5808 ? "main hand" : "off hand"));
                client.field_1724.field_6252 = false;
            }
        }
        ClientLifecycleEvents.CLIENT_STOPPING.invoker().onClientStopping(client);
        out("[client] stopped");
    }

    private static List<Object> entrypoints(JsonObject entrypoints, String kind) throws ReflectiveOperationException {
        List<Object> list = new ArrayList<>();
        if (entrypoints.has(kind)) {
            for (JsonElement className : entrypoints.getAsJsonArray(kind)) {
                out("[loader] entrypoint " + kind + ": " + className.getAsString());
                list.add(Class.forName(className.getAsString(), true, Main.class.getClassLoader())
                        .getDeclaredConstructor().newInstance());
            }
        }
        return list;
    }

    static UUID offlineUUID(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    private static void handle(class_310 client, CommandDispatcher<FabricClientCommandSource> dispatcher, String line)
            throws Exception {
        String verb = line.split(" ", 2)[0];
        String rest = line.length() > verb.length() ? line.substring(verb.length() + 1) : "";
        String[] words = rest.isEmpty() ? new String[0] : rest.split(" +");
        class_437 screen = client.field_1755;
        if (line.startsWith("/")) {
            String command = line.substring(1);
            if (dispatcher.getRoot().getChild(command.split(" ")[0]) == null) client.method_1562().method_45730(command);
            else dispatcher.execute(command, null);
            return;
        }
        switch (verb) {
            case "" -> { }
            case "say" -> client.method_1562().method_45729(rest);
            case "connect" -> client.connect(new class_642(rest, rest, class_642.class_8678.field_45611));
            case "disconnect" -> client.method_73360(class_2561.method_43470("Disconnected"));
            case "system" -> client.chatListener.method_44736(parse(rest, new int[] {0}), false);
            case "players" -> {
                client.method_1562().players.clear();
                for (String player : words) {
                    client.method_1562().players.add(new class_640(new GameProfile(offlineUUID(player), player)));
                }
            }
            case "open" -> {
                int rows = Integer.parseInt(words[0]);
                class_3944 packet = new class_3944(client.field_1724.field_7512.field_7763 + 1, class_3917.ofRows(rows),
                        class_2561.method_43470(rest.substring(words[0].length()).trim()));
                client.method_1562().method_17587(packet);
                List<class_1799> items = new ArrayList<>();
                for (int i = 0; i < rows * 9; i++) items.add(new class_1799(class_1802.field_8162));
                class_1703 menu = client.field_1724.field_7512;
                if (menu.field_7763 == packet.containerId()) menu.method_7610(0, items, new class_1799(class_1802.field_8162));
            }
            case "slot" -> client.field_1761.method_2906(client.field_1724.field_7512.field_7763, Integer.parseInt(words[0]),
                    words.length > 1 ? Integer.parseInt(words[1]) : 0, class_1713.field_7790, client.field_1724);
            case "hold" -> client.field_1724.mainHand = new class_1799((class_1792) class_1802.class.getField(rest).get(null));
            case "target" -> client.field_1692 = new class_1657(new GameProfile(offlineUUID(rest), rest));
            case "sneak" -> client.field_1690.field_1832.method_23481(rest.equals("on"));
            case "use" -> client.handleKeybinds(true);
            case "attack" -> client.handleKeybinds(false);
            case "chat" -> client.method_1507(new class_408(rest, false));
            case "type" -> {
                for (class_339 child : screen.children) {
                    if (child instanceof class_342 editBox) {
                        editBox.method_1852(rest);
                        break;
                    }
                }
            }
            case "click" -> {
                int x = Integer.parseInt(words[0]), y = Integer.parseInt(words[1]);
                client.field_1729.xpos = x;
                client.field_1729.ypos = y;
                if (screen != null) screen.method_25394(new class_332(false), x, y, 0);
                client.field_1729.method_1601(0L, new class_11910(words.length > 2 ? Integer.parseInt(words[2]) : 0, 0), 1);
            }
            case "scroll" -> screen.method_25401(Integer.parseInt(words[0]), Integer.parseInt(words[1]), 0, Double.parseDouble(words[2]));
            case "escape" -> screen.method_25419();
            case "render" -> {
                out("[screen] " + (screen == null ? "none" : screen.getClass().getSimpleName()));
                boolean at = words.length > 1;
                if (screen != null) {
                    screen.method_25394(new class_332(true), at ? Integer.parseInt(words[0]) : 0, at ? Integer.parseInt(words[1]) : 0, 0);
                }
            }
            case "wait" -> await(client);
            default -> out("[client] unknown action: " + verb);
        }
    }

    /** A system message: "|" splits it into sibling components, "(...)" makes a nested component. */
    private static class_5250 parse(String text, int[] index) {
        class_5250 component = class_2561.method_43473();
        StringBuilder part = new StringBuilder();
        while (index[0] < text.length()) {
            char chr = text.charAt(index[0]++);
            if (chr == ')') break;
            if (chr != '|' && chr != '(') {
                part.append(chr);
                continue;
            }
            if (!part.isEmpty()) component.method_10852(class_2561.method_43470(part.toString()));
            part.setLength(0);
            if (chr == '(') component.method_10852(parse(text, index));
        }
        if (!part.isEmpty()) component.method_10852(class_2561.method_43470(part.toString()));
        return component;
    }

    /** Waits until no thread runs the mod's code (its web requests) and no work is queued for the client thread. */
    private static void await(class_310 client) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        for (int idle = 0; idle < 3 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            boolean busy = client.runTasks() || Thread.getAllStackTraces().entrySet().stream()
                    .anyMatch(e -> e.getKey() != Thread.currentThread() && Arrays.stream(e.getValue())
                            .anyMatch(frame -> frame.getClassName().startsWith("sollelor.")));
            idle = busy ? 0 : idle + 1;
        }
    }
}
