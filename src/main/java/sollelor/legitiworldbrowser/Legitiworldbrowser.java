package sollelor.legitiworldbrowser;

import net.fabricmc.api.ModInitializer;

/**
 * The common entrypoint of the mod. It does nothing
 */
public class Legitiworldbrowser implements ModInitializer {

    /**
     * Common-side initialization needs nothing; all work happens in the client entrypoint
     * LegitiBrowser.
     */
    @Override
    public void onInitialize() {}
}
