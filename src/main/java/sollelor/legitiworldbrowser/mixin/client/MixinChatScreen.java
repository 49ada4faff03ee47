/*
 * After method_25394 of class_408 draws, draws CommandSuggester's output for the edit box
 * field_2382. This is skipped whenever field_21616.method_53867() returns true.
 */
package sollelor.legitiworldbrowser.mixin.client;

import sollelor.legitiworldbrowser.features.bot.CommandSuggester;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_408;
import net.minecraft.class_4717;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_408.class)
public abstract class MixinChatScreen {
	@Shadow
	protected class_342 field_2382;

	@Shadow
	private class_4717 field_21616;

	@Inject(at = @At("TAIL"), method = "method_25394")
	public void legitiBrowser_render(class_332 graphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
		// Running at TAIL puts this drawing over everything the method drew. The suggestions come
		// from CommandSuggester.update, which MixinEditBox feeds.
		if(!this.field_21616.method_53867()) CommandSuggester.getInstance().render(graphics, this.field_2382);
	}
}
