/*
 * Replaces slot 51 of the Quick Play container screen with a custom item, and turns a click on
 * that slot into a call to Manager.openRandom(). Both handlers first require that the watcher
 * reports a connection and that the config option is on. They then require that the open screen is
 * a container titled exactly "Quick Play". The item placement and the click interception therefore
 * depend on the same slot number.
 */
package sollelor.legitiworldbrowser.features;

import sollelor.legitiworldbrowser.LegitiBrowser;
import sollelor.legitiworldbrowser.LegitiConfig;
import sollelor.legitiworldbrowser.Manager;
import sollelor.legitiworldbrowser.util.ItemBuilder;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_476;

@Environment(EnvType.CLIENT)
public class RandomIconFeature {
  private static RandomIconFeature instance;

  public static RandomIconFeature getInstance() {
    // Created on the first call and reused after that, so every caller shares one instance.
    return instance == null ? instance = new RandomIconFeature() : instance;
  }

  private boolean isEnabled() {
    return LegitiBrowser.getWatcher().isConnected() && LegitiConfig.RANDOM_ICON_IN_QUICK_PLAY_MENU.get();
  }

  private boolean isQuickPlayScreen() {
    class_437 screen = class_310.method_1551().field_1755;
    // The title must equal "Quick Play" exactly and is case-sensitive, so any other title or
    // screen type disables both handlers.
    return screen instanceof class_476 && screen.method_25440().getString().equals("Quick Play");
  }

  /** @returns if the click should be intercepted */
  public boolean handleClick(int slot) {
    if (!isEnabled())
      return false;

    // This is the slot that handleContents fills, and clicks on any other slot pass through
    // unchanged.
    if (isQuickPlayScreen() && slot == 51) {
      // Closes the open menu through the player before starting the random world selection;
      // returning true tells the caller to drop the original click.
      class_310.method_1551().field_1724.method_7346();
      Manager.openRandom();
      return true;
    }

    return false;
  }

  public void handleContents(class_1703 menu) {
    if (!isEnabled())
      return;

    if (!isQuickPlayScreen())
      return;

    class_1799 stack = new ItemBuilder(class_1802.field_8324)
        .title("§dRandom World")
        .lore("§7Selects a random online world", "§8LegitiBrowser feature")
        .build();

    // Overwrites whatever item the menu holds at index 51 each time the contents are handled.
    menu.method_7611(51).method_7673(stack);
  }
}
