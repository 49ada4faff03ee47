/*
 * Runs at the head of class_636.method_2906 and gives RandomIconFeature the slot number before
 * anything else in that method.
 */
package sollelor.legitiworldbrowser.mixin.client;

import sollelor.legitiworldbrowser.features.RandomIconFeature;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1713;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_636.class)
public class MixinMultiPlayerGameMode {

    @Inject(
            at = @At("HEAD"),
            method = "method_2906",
            cancellable = true
            )
    public void legitiBrowser_handleInventoryMouseClick(int containerId, int slot, int button, class_1713 clickType, class_1657 player, CallbackInfo ci) {
        // When handleClick reports that it consumed the slot, the callback is cancelled so none of
        // method_2906's own body runs; any other result lets the method continue unchanged.
        if (RandomIconFeature.getInstance().handleClick(slot)) {
            ci.cancel();
        }
    }
}
