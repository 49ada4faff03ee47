/*
 * Watches and adjusts class_634 traffic. Commands are reported to the watcher and
 * SimpleVoteFeature, chat text may get a prefix, and login and open-screen packets are forwarded
 * to the watcher and the vote feature.
 */
package sollelor.legitiworldbrowser.mixin.client;

import sollelor.legitiworldbrowser.LegitiBrowser;
import sollelor.legitiworldbrowser.LegitiConfig;
import sollelor.legitiworldbrowser.features.SimpleVoteFeature;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2678;
import net.minecraft.class_3944;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_634.class)
public class MixinClientPacketListener {
	@Inject(at = @At("HEAD"), method = "method_45730")
	public void legitiBrowser_sendCommand(String command, CallbackInfo ci) {
		// This HEAD injection is not cancellable, so the command still goes out after both
		// handlers see it.
		LegitiBrowser.getWatcher().handleChatCommand(command);
		SimpleVoteFeature.getInstance().handleChatCommand(command);
	}

	@ModifyVariable(at = @At("HEAD"), method = "method_45729", argsOnly = true)
	public String legitiBrowser_sendChatModify(String value) {
		// When ANTI_SPYWARE is on in the lobby, hello is sent as ":: hello". Text that already
		// starts with :: is left as is, so the prefix never doubles.
		if(LegitiConfig.ANTI_SPYWARE.get() && LegitiBrowser.getWatcher().isInLobby() && !value.startsWith("::")) return ":: " + value;
		return value;
	}

	/**
	 * order 1100 places this after injectors that use the default order of 1000.
	 */
	@Inject(at = @At("RETURN"), method = "method_11120", order = 1100)
	public void legitiBrowser_handleLogin(class_2678 clientboundLoginPacket, CallbackInfo ci) {
		LegitiBrowser.getWatcher().handleLogin();
	}

	@Inject(at = @At("TAIL"), method = "method_17587")
	public void legitiBrowser_handleOpenScreen(class_3944 packet, CallbackInfo ci) {
		SimpleVoteFeature.getInstance().handleOpenScreen(packet.method_17593(), packet.method_17594());
	}
}
