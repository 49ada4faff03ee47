/*
 * Intercepts method_44736 of class_7594, but only while Misc.isConnectedToLegitimoose holds. When
 * GLOBAL_CHAT_LOGO is on and the call is not an overlay, a message starting with [SHOUT] is
 * replaced by a rebuilt component with a globe prefix and fed back through the same method. Every
 * other message goes to the watcher, LegitiCodeFeature and BotCombinerFeature, and is dropped when
 * the bot feature claims it.
 */
package sollelor.legitiworldbrowser.mixin.client;

import java.util.LinkedList;
import java.util.List;

import sollelor.legitiworldbrowser.LegitiBrowser;
import sollelor.legitiworldbrowser.LegitiConfig;
import sollelor.legitiworldbrowser.features.LegitiCodeFeature;
import sollelor.legitiworldbrowser.features.bot.BotCombinerFeature;
import sollelor.legitiworldbrowser.util.Misc;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_5481;
import net.minecraft.class_7417;
import net.minecraft.class_7594;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_7594.class)
public abstract class MixinChatListener {
	@Shadow
	public abstract void method_44736(class_2561 component, boolean bl);

	@Inject(at = @At("HEAD"), method = "method_44736", cancellable = true)
	public void legitiBrowser_handleSystemMessage(class_2561 component, boolean isOverlay, CallbackInfo ci) {
		if(!Misc.isConnectedToLegitimoose()) return;

		final String message = component.getString();
		if(LegitiConfig.GLOBAL_CHAT_LOGO.get() && !isOverlay && message.startsWith("[SHOUT]")) {
			// The re-entrant call passes through this injector again. It avoids a second rebuild
			// only when the rebuilt text does not start with [SHOUT]; it then takes the else
			// branch.
			ci.cancel();
			this.method_44736(transformShoutMessage(component), false);	
		} else {
			LegitiBrowser.getWatcher().handleSystemChat(message);
			LegitiCodeFeature.getInstance().handleSystemChat(message, component);
			if(handleOtherMessage(message, component)) ci.cancel();
		}
	}

	@Unique
	private boolean handleOtherMessage(String message, class_2561 component) {
		final int colonIndex = message.indexOf(':');
		// No colon, or a colon as the last character, means there is no sender followed by text.
		// For "abc: hi" the sender is abc.
		if(colonIndex == -1 || colonIndex + 1 == message.length()) return false;

		final String sender = message.substring(0, colonIndex).trim();
		return handleChatMessage(sender, component);
	}

	@Unique
	private boolean handleChatMessage(String sender, class_2561 component) {
		return BotCombinerFeature.getInstance().handleMessage(sender, component);
	}

	@Unique
	private class_2561 transformShoutMessage(class_2561 actual) {
		return new class_2561() {
			private final class_7417 contents = class_2561.method_43470("§e🌐 ").method_10851();
			private final List<class_2561> siblings = generateSiblings(actual);

			// Keeps the first sibling's children from the third one on, then the outer component's
			// siblings after its first. The first sibling is thus replaced by its own trimmed
			// children, and at least one sibling is expected.
			private static List<class_2561> generateSiblings(class_2561 component) {
				List<class_2561> siblings = new LinkedList<>();

				class_2561 shoutComponent = component.method_10855().get(0);
				appendSiblingsFromIndex(siblings, shoutComponent, 2);
				appendSiblingsFromIndex(siblings, component, 1);

				return siblings;
			}

			private static void appendSiblingsFromIndex(List<class_2561> list, class_2561
					component, int firstIndex) {
				// index counts from 1 before the check, so the first firstIndex siblings are
				// skipped. For [a, b, c, d] and 2 the list gets c and d.
				int index = 0;
				for(class_2561 sibling : component.method_10855()) {
					++index;
					if(index > firstIndex) list.add(sibling);
				}
			}

			@Override
			public @NotNull class_2583 method_10866() {
				return actual.method_10866();
			}

			@Override
			public @NotNull class_7417 method_10851() {
				return contents;
			}

			@Override
			public @NotNull List<class_2561> method_10855() {
				return siblings;
			}

			@Override
			public @NotNull class_5481 method_30937() {
				return actual.method_30937();
			}
		};
	}
}
