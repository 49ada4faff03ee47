/*
 * After method_7610 of class_1703 has run its whole body, passes that instance to
 * RandomIconFeature.handleContents.
 */
package sollelor.legitiworldbrowser.mixin.client;

import java.util.List;

import sollelor.legitiworldbrowser.features.RandomIconFeature;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1703;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_1703.class)
public abstract class MixinAbstractContainerMenu {
	@Inject(at = @At("TAIL"), method = "method_7610")
	public void legitiBrowser_initializeContents(int syncId, List<class_1799> stacks, class_1799 cursorStack, CallbackInfo ci) {
		// The cast through Object is needed because the mixin class is not statically a
		// class_1703, although at run time this is the target instance.
		RandomIconFeature.getInstance().handleContents((class_1703) (Object) this);
	}
}
