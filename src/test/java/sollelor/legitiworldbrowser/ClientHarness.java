package sollelor.legitiworldbrowser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.sun.net.httpserver.HttpServer;

import legitidev.ApiServer;

/**
 * Runs the client as the README starts it: a child JVM with the test class path and the two URL settings, in a
 * game folder, fed console lines ("pause MS" waits, as a user would), returning what it printed.
 */
public final class ClientHarness {
    private static HttpServer api;

    /** The LegitiDev and Mojang API stand-in, started once on a free port. */
    public static synchronized String api() throws IOException {
        // Port 0 lets the OS pick a free port. The server is started once and shared by all runs,
        // hence synchronized.
        if (api == null) api = ApiServer.start(0);
        return "http://127.0.0.1:" + api.getAddress().getPort();
    }

    public static String run(Path gameDir, String... lines) throws Exception {
        return run(api(), gameDir, lines);
    }

    public static String run(String apiUrl, Path gameDir, String... lines) throws Exception {
        // Both the LegitiDev and the Mojang URL point at the same local server.
        Process process = new ProcessBuilder(List.of(
                Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"),
                "-Dlegitibrowser.api=" + apiUrl, "-Dlegitibrowser.mojang=" + apiUrl,
                "net.fabricmc.loader.impl.launch.knot.KnotClient", "--username", "Player", "--gameDir", gameDir.toString()))
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // StringBuffer, because the reader thread appends while this thread calls indexOf.
        StringBuffer out = new StringBuffer();
        // A one-element array so the lambda can update it; it holds when the last line arrived.
        long[] lastOutput = {System.currentTimeMillis()};
        Thread reader = new Thread(() -> {
            try (BufferedReader stdout = process.inputReader(StandardCharsets.UTF_8)) {
                for (String line; (line = stdout.readLine()) != null; lastOutput[0] = System.currentTimeMillis()) {
                    out.append(line).append('\n');
                }
            } catch (IOException e) {
                // This ends only the reader thread; the run goes on with the output read so far.
                throw new UncheckedIOException(e);
            }
        });
        reader.start();
        // Closing the writer after the last line closes the child's stdin.
        try (Writer in = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8)) {
            for (String line : lines) {
                if (line.startsWith("pause ")) {
                    // as a user: after the client has started and done what was typed so far
                    in.flush();
                    // Wait until the client is in a world and has printed nothing for 200 ms, then
                    // sleep as asked. If the child dies, the loop stops.
                    while (process.isAlive() && (out.indexOf("[client] Player is in a world") < 0
                            || System.currentTimeMillis() - lastOutput[0] < 200)) {
                        Thread.sleep(20);
                    }
                    Thread.sleep(Long.parseLong(line.substring(6)));
                } else {
                    in.write(line + "\n");
                }
            }
        }
        if (!process.waitFor(90, TimeUnit.SECONDS)) process.destroyForcibly();
        reader.join(10_000);
        // A non-zero exit fails the test with all output attached.
        if (process.exitValue() != 0) throw new AssertionError("client failed:\n" + out);
        return out.toString();
    }
}
