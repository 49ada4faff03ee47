/*
 * Mixin accessor that lets other code read the field_2106 string of a class_342 instance through
 * legitiBrowse_getSuggestion.
 */
package sollelor.legitiworldbrowser.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_342;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_342.class)
public interface AccessorEditBox {
	@Accessor("field_2106")
	String legitiBrowse_getSuggestion();
}
