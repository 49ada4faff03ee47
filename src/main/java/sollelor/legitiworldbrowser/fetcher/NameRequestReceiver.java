/*
 * Pulls one quoted value out of the raw response text without parsing it: the characters between
 * the seventh and eighth double quote.
 */
package sollelor.legitiworldbrowser.fetcher;

import java.io.FileNotFoundException;

import sollelor.legitiworldbrowser.LegitiBrowser;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class NameRequestReceiver implements RequestReceiver<String> {
	/**
	 * Created here as well, so endStreamAndGet gives an empty string even if onStreamStart never
	 * ran.
	 */
	private StringBuilder sb = new StringBuilder();
	private int quoteCounter;
	private boolean isStillReading;

	@Override
	public void onStreamStart() {
		this.quoteCounter = 0;
		this.sb = new StringBuilder();
		this.isStillReading = true;
	}

	@Override
	public void onChar(char chr) {
		if(!isStillReading) return; // we're done here

		if(chr == '"') {
			this.quoteCounter++;
			// For {"a":"b","c":"d"} quotes seven and eight surround d, so the result is "d". With
			// fewer than seven quotes the result is the empty string.
			if(this.quoteCounter == 8) this.isStillReading = false; // also we're done here
		} else
			if(this.quoteCounter == 7) this.sb.append(chr);
	}

	@Override
	public String endStreamAndGet() {
		return sb.toString();
	}

	@Override
	public void onError(Exception e) {
		if(e instanceof FileNotFoundException) endStreamAndGet();
		LegitiBrowser.error(e);
	}
}
