/*
 * Injects into class_312.method_1601 just before it calls method_37069 on its class_437 local, and
 * routes that event to IconScreen.onClick when the local is an IconScreen; other screens are left
 * alone.
 */
package sollelor.legitiworldbrowser.mixin.client;

import com.llamalad7.mixinextras.sugar.Local;

import sollelor.legitiworldbrowser.screen.IconScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11910;
import net.minecraft.class_312;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_312.class)
public class MixinMouse {

    @Inject(
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_437;method_37069()V"
            ),
            method = "method_1601"
    )
    public void legitiWorldBrowser_onButton(long window, class_11910 mouseButtonInfo, int action, CallbackInfo ci,
                                            @Local(ordinal = 0) double mouseX, @Local(ordinal = 1) double mouseY, @Local final class_437 screen) {
        if (screen instanceof IconScreen<?> iconScreen) {
            // The first and second double locals are truncated to int, so a position of 40.7
            // reaches onClick as 40; comp_4801 supplies the button value.
            iconScreen.onClick(mouseButtonInfo.comp_4801(), (int) mouseX, (int) mouseY);
        }
    }

}
