/*
 * Builds a small menu screen with a title and two side-by-side buttons, each of which switches the
 * client to a screen obtained from LegitiConfig, passing this screen in as the one being left.
 */
package sollelor.legitiworldbrowser.screen;

import sollelor.legitiworldbrowser.LegitiConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1041;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7842;

@Environment(EnvType.CLIENT)
public class ConfigPickerScreen extends class_437 {

    public ConfigPickerScreen() {
        super(class_2561.method_43473());
    }

    @Override
    public void method_25426() {
        class_1041 window = class_310.method_1551().method_22683();
        // Every widget is placed relative to halfX and halfY, so the layout is rebuilt from the
        // current window each time method_25426 runs.
        final int halfX = window.method_4486() / 2, halfY = window.method_4502() / 2, buttonWidth = 120;

        //Title text

        class_2561 title = class_2561.method_43470("LegitiBrowser Config");
        final class_327 font = class_310.method_1551().field_1772;
        // Subtracting half the measured title width from halfX centres the title horizontally.
        final int halfTitleWidth = font.method_27525(title) / 2;

        class_7842 titleWidget = new class_7842(halfX - halfTitleWidth, halfY - 20, title, font);
        titleWidget.method_48229(halfX - halfTitleWidth, halfY - 125);

        // Buttons are 120 wide with a 10 pixel gap between them: with halfX at 200 the Browser
        // button spans 75 to 195 and the Features button spans 205 to 325.
        class_4185 browserButton = class_4185.method_46430(
                class_2561.method_43470("Browser"),
                button -> class_310.method_1551().method_1507(LegitiConfig.getInstance().getBrowserScreen(this))
        ).method_46433(halfX - buttonWidth - 5, halfY - 10).method_46437(buttonWidth, 20).method_46431();

        class_4185 generalButton = class_4185.method_46430(
                class_2561.method_43470("Features"),
                button -> class_310.method_1551().method_1507(LegitiConfig.getInstance().getGeneralScreen(this))
        ).method_46433(halfX + 5, halfY - 10).method_46437(buttonWidth, 20).method_46431();

        this.method_37063(browserButton);
        this.method_37063(generalButton);
        this.method_37060(titleWidget);

    }

}
