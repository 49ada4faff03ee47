package sollelor.legitiworldbrowser.features.bot;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** A list of suggestions together with the size of the block they are drawn in. */
@Environment(EnvType.CLIENT)
public record Suggestion(List<String> suggestions, int blockWidth, int blockHeight) {
}
