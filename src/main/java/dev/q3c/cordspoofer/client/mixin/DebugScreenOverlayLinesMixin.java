/*
 * Hooks class_340 in two ways. Position getters are spoofed for the whole run of method_1846. The
 * string lists returned by method_1835 and method_1839 are passed through SpooferLineRewriter when
 * spoofing is on. The HEAD and RETURN injections must stay paired because SpoofScope counts depth.
 */
package dev.q3c.cordspoofer.client.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import dev.q3c.cordspoofer.client.SpoofScope;
import dev.q3c.cordspoofer.client.SpooferLineRewriter;
import dev.q3c.cordspoofer.client.SpooferState;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_340;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_340.class)
public class DebugScreenOverlayLinesMixin {

    // position getters read shifted while the overlay renders
    @Inject(method = "method_1846", at = @At("HEAD"))
    private void cordspoofer$beginScope(CallbackInfo ci) {
        // Raises the depth so SpoofScope.isActive is true until the matching end call below.
        SpoofScope.begin();
    }

    @Inject(method = "method_1846", at = @At("RETURN"))
    private void cordspoofer$endScope(CallbackInfo ci) {
        SpoofScope.end();
    }

    @ModifyReturnValue(method = "method_1835", at = @At("RETURN"))
    private List<String> cordspoofer$rewriteGameInfo(List<String> lines) {
        // When spoofing is off, the returned list is passed through as is, without a copy.
        if (!SpooferState.isEnabled()) return lines;
        return rewriteAll(lines);
    }

    @ModifyReturnValue(method = "method_1839", at = @At("RETURN"))
    private List<String> cordspoofer$rewriteSystemInfo(List<String> lines) {
        if (!SpooferState.isEnabled()) return lines;
        return rewriteAll(lines);
    }

    private static List<String> rewriteAll(List<String> src) {
        // Builds a new list of the same size holding one rewritten line per source line, in the
        // same order.
        List<String> out = new ArrayList<>(src.size());
        for (String line : src) {
            out.add(SpooferLineRewriter.rewrite(line));
        }
        return out;
    }
}
