/*
 * Changes item use and attack in the lobby. Both hooks sit just before the class_1799.method_45435
 * call in method_1583 and method_1536, and @Local captures the stack. A field_8251 stack sends the
 * configured GUI command and suppresses the normal action. Using a field_8162 stack while the
 * target is a class_1657 may send a visit command for that player instead.
 */
package sollelor.legitiworldbrowser.mixin.client;

import com.llamalad7.mixinextras.sugar.Local;

import sollelor.legitiworldbrowser.LegitiBrowser;
import sollelor.legitiworldbrowser.LegitiConfig;
import sollelor.legitiworldbrowser.config.RadioEntry;
import sollelor.legitiworldbrowser.util.Misc;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public class MixinMinecraft {
	@Inject(at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1799;method_45435(Lnet/minecraft/class_7699;)Z"), method = "method_1583", cancellable = true)
	public void legitiBrowser_startUsingItem(CallbackInfo ci, @Local class_1799 itemStack) {
		if(!LegitiBrowser.getWatcher().isInLobby()) return;

		final class_1792 item = itemStack.method_7909();
		if(item == class_1802.field_8251) {
			sendCustomGuiCommand();
			if(LegitiConfig.SWING_COMPASS.get()) swingArmWithCompass();		
			ci.cancel();
		} else if(item == class_1802.field_8162) {
			final int state = LegitiConfig.PLAYER_RIGHT_CLICK_VIEWER.getIndex();
			// RIGHT_CLICK_ON always tries the visit. RIGHT_CLICK_SHIFT tries it only while
			// field_1690.field_1832.method_1434() is true. Otherwise openWorldsForTargetPlayer is
			// not called, and the use is cancelled only when it returns true.
			if((state == LegitiConfig.RIGHT_CLICK_ON || (class_310.method_1551().field_1690.field_1832.method_1434() && state == LegitiConfig.RIGHT_CLICK_SHIFT)) &&
					openWorldsForTargetPlayer()) ci.cancel();
		}
	}

	@Inject(at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1799;method_45435(Lnet/minecraft/class_7699;)Z"), method = "method_1536", cancellable = true)
	public void legitiBrowser_startAttack(CallbackInfoReturnable<Boolean> cir, @Local class_1799 itemStack) {
		if(itemStack.method_7909() != class_1802.field_8251 || !LegitiBrowser.getWatcher().isInLobby()) return;
		sendCustomGuiCommand();
		swingArmClientside(class_1268.field_5808);
		// setReturnValue supplies the value that the cancelled method returns.
		cir.setReturnValue(false);
		cir.cancel();
	}

	@Unique
	private boolean openWorldsForTargetPlayer() {
		final class_1297 target = class_310.method_1551().field_1692;
		// Returns true once the target's name passes validateUsername, whether or not the command
		// is actually sent. The caller therefore cancels the use either way.
		if(target instanceof class_1657 player && Misc.validateUsername(player.method_74861())) {
			Misc.sendChatCommandIfConnectedToLegitimoose("visit " + player.method_74861());
			swingArmClientside(class_1268.field_5808);
			return true;
		}
		return false;
	}

	@Unique
	private void sendCustomGuiCommand() {
		final RadioEntry option = LegitiConfig.COMPASS_GUI_TYPE;
		final String command;
		// Any index other than COMPASS_NAV or COMPASS_BROWSE sends play.
		switch(option.getIndex()) {
			default -> command = "play";
			case LegitiConfig.COMPASS_NAV -> command = "nav";
			case LegitiConfig.COMPASS_BROWSE -> command = "browse";
		}

		class_310.method_1551().method_1562().method_45730(command);
	}

	@Unique
	private void swingArmClientside(class_1268 hand) {
		final class_746 player = class_310.method_1551().field_1724;
		// Only fields of the local player change here and nothing is sent, so the swing shows
		// client-side only.
		player.field_6279 = -1;
		player.field_6252 = true;
		player.field_6266 = hand;
	}

	@Unique
	private void swingArmWithCompass() {
		// Uses field_5808 when method_6047() holds a field_8251, and field_5810 otherwise.
		swingArmClientside(class_310.method_1551().field_1724.method_6047().method_7909() == class_1802.field_8251 ?
				class_1268.field_5808 : class_1268.field_5810);
	}
}
