/*
 * Fetches a URL with a GET request away from the calling thread and streams the response body,
 * character by character, into a RequestReceiver that builds the result. makeConnection runs
 * connect on CompletableFuture's default executor. connect turns any exception into
 * receiver.onError and a null result. connectAndStartStream calls onStreamStart, then onChar for
 * each character, then endStreamAndGet. The LoadCallback then gets that outcome, which is null
 * after a failure.
 */
package sollelor.legitiworldbrowser.fetcher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class Getter {
	/**
	 * Both timeouts are in milliseconds, so each is ten seconds.
	 */
	private static final int CONNECTION_TIMEOUT = 10000;
	private static final int READ_TIMEOUT = 10000;

	private Getter() {}

	public static <T> void makeConnection(String url, RequestReceiver<T> receiver, LoadCallback<T> callback) {
		CompletableFuture.supplyAsync(() -> connect(url, receiver))
			.thenApply((result) -> {
				callback.onLoad(result);
				return result;
			});
	}

	private static <T> T connect(String url, RequestReceiver<T> receiver) {
		try {
			return connectAndStartStream(url, receiver);
		} catch(Exception e) {
			receiver.onError(e);
		}
		return null;
	}

	private static <T> T connectAndStartStream(String url, RequestReceiver<T> receiver) throws IOException {
		HttpURLConnection connection = setupConnection(url);

		// getInputStream throws on an error status, a 404 as FileNotFoundException. connect passes
		// that to onError, so onStreamStart is never called in that case.
		InputStreamReader inputStream = new InputStreamReader(connection.getInputStream());
		BufferedReader reader = new BufferedReader(inputStream);

		receiver.onStreamStart();
		int intChr;
		while ((intChr = reader.read()) != -1) receiver.onChar((char) intChr);

		reader.close();
		inputStream.close();
		connection.disconnect();

		return receiver.endStreamAndGet();
	}

	private static HttpURLConnection setupConnection(String urlAddress) throws IOException {  
		URL url = new URL(urlAddress);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();

		connection.setRequestMethod("GET");
		connection.setReadTimeout(READ_TIMEOUT);
		connection.setConnectTimeout(CONNECTION_TIMEOUT);
		// A redirect is not followed, so the receiver sees the first response itself.
		connection.setInstanceFollowRedirects(false);

		return connection;
	}
}
