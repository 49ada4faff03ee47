/*
 * After method_1874 of any class_342 runs, sends its new value to a handler chosen by the current
 * screen, field_1755. A WorldScreen gets it through onEditBoxChange, a class_408 through
 * CommandSuggester.update, and any other screen gets nothing.
 */
package sollelor.legitiworldbrowser.mixin.client;

import sollelor.legitiworldbrowser.features.bot.CommandSuggester;
import sollelor.legitiworldbrowser.screen.WorldScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_342;
import net.minecraft.class_408;
import net.minecraft.class_437;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_342.class)
public abstract class MixinEditBox {
	@Shadow
	public abstract String method_1882();

	@Shadow
	public abstract void method_1887(@Nullable String suggestion);

	@Inject(at = @At("TAIL"), method = "method_1874")
	public void legitiBrowser_onValueChange(String value, CallbackInfo ci) {
		// The handler is chosen by the current screen, not by which box changed, so any box edited
		// while one of these screens is open feeds that handler.
		final class_437 screen = class_310.method_1551().field_1755;
		if(screen instanceof WorldScreen worldScreen) worldScreen.onEditBoxChange(value);
		else if(screen instanceof class_408) CommandSuggester.getInstance().update(value);
	}
}
