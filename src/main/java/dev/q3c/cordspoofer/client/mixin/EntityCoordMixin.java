/*
 * Adds the stored deltas to the return values of class_1297's coordinate getters. This happens
 * only for an instance of class_746, while a SpoofScope is active and spoofing is on; every other
 * call gets the original value. Double getters add one delta, vector getters add all three through
 * method_1031, and the integer position getters add floored deltas. Each hook reads SpooferState
 * at the moment of return, so changed deltas take effect on the next call.
 */
package dev.q3c.cordspoofer.client.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import dev.q3c.cordspoofer.client.SpoofScope;
import dev.q3c.cordspoofer.client.SpooferState;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

@Environment(EnvType.CLIENT)
@Mixin(class_1297.class)
public abstract class EntityCoordMixin {

    @Unique
    private boolean cordspoofer$shouldSpoof() {
        // All three checks must pass. The cast to Object lets instanceof test the actual instance,
        // since this is typed as the mixin class.
        return SpoofScope.isActive()
                && SpooferState.isEnabled()
                && (Object) this instanceof class_746;
    }

    @ModifyReturnValue(method = "method_23317()D", at = @At("RETURN"))
    private double cordspoofer$getX(double original) {
        // The delta is added to whatever the target returned. Code that needs the real value
        // during a scope must call through SpoofScope.withoutSpoof.
        return cordspoofer$shouldSpoof() ? original + SpooferState.dx() : original;
    }

    @ModifyReturnValue(method = "method_23318()D", at = @At("RETURN"))
    private double cordspoofer$getY(double original) {
        return cordspoofer$shouldSpoof() ? original + SpooferState.dy() : original;
    }

    @ModifyReturnValue(method = "method_23321()D", at = @At("RETURN"))
    private double cordspoofer$getZ(double original) {
        return cordspoofer$shouldSpoof() ? original + SpooferState.dz() : original;
    }

    @ModifyReturnValue(method = "method_23316(D)D", at = @At("RETURN"))
    private double cordspoofer$getXScaled(double original) {
        // The double argument is not inspected; the full delta is added to the result whatever it
        // is.
        return cordspoofer$shouldSpoof() ? original + SpooferState.dx() : original;
    }

    @ModifyReturnValue(method = "method_23323(D)D", at = @At("RETURN"))
    private double cordspoofer$getYScaled(double original) {
        return cordspoofer$shouldSpoof() ? original + SpooferState.dy() : original;
    }

    @ModifyReturnValue(method = "method_23324(D)D", at = @At("RETURN"))
    private double cordspoofer$getZScaled(double original) {
        return cordspoofer$shouldSpoof() ? original + SpooferState.dz() : original;
    }

    @ModifyReturnValue(method = "method_23320()D", at = @At("RETURN"))
    private double cordspoofer$getEyeY(double original) {
        // Uses dy, so this value keeps the same offset from the spoofed Y that it has from the
        // real Y.
        return cordspoofer$shouldSpoof() ? original + SpooferState.dy() : original;
    }

    @ModifyReturnValue(method = "method_19538()Lnet/minecraft/class_243;", at = @At("RETURN"))
    private class_243 cordspoofer$position(class_243 original) {
        if (!cordspoofer$shouldSpoof()) return original;
        // All three deltas are passed to method_1031 as raw doubles, without flooring.
        return original.method_1031(SpooferState.dx(), SpooferState.dy(), SpooferState.dz());
    }

    @ModifyReturnValue(method = "method_30950(F)Lnet/minecraft/class_243;", at = @At("RETURN"))
    private class_243 cordspoofer$getPosition(class_243 original) {
        if (!cordspoofer$shouldSpoof()) return original;
        return original.method_1031(SpooferState.dx(), SpooferState.dy(), SpooferState.dz());
    }

    @ModifyReturnValue(method = "method_33571()Lnet/minecraft/class_243;", at = @At("RETURN"))
    private class_243 cordspoofer$getEyePosition(class_243 original) {
        if (!cordspoofer$shouldSpoof()) return original;
        return original.method_1031(SpooferState.dx(), SpooferState.dy(), SpooferState.dz());
    }

    @ModifyReturnValue(method = "method_5836(F)Lnet/minecraft/class_243;", at = @At("RETURN"))
    private class_243 cordspoofer$getEyePositionPartial(class_243 original) {
        if (!cordspoofer$shouldSpoof()) return original;
        return original.method_1031(SpooferState.dx(), SpooferState.dy(), SpooferState.dz());
    }

    @ModifyReturnValue(method = "method_24515()Lnet/minecraft/class_2338;", at = @At("RETURN"))
    private class_2338 cordspoofer$blockPosition(class_2338 original) {
        if (!cordspoofer$shouldSpoof()) return original;
        // Each delta is floored before the cast, so a dx of -2.3 shifts the integer X by -3 and a
        // dx of 2.7 shifts it by 2.
        return original.method_10069((int) Math.floor(SpooferState.dx()), (int) Math.floor(SpooferState.dy()), (int) Math.floor(SpooferState.dz()));
    }

    @ModifyReturnValue(method = "method_31476()Lnet/minecraft/class_1923;", at = @At("RETURN"))
    private class_1923 cordspoofer$chunkPosition(class_1923 original) {
        if (!cordspoofer$shouldSpoof()) return original;
        // The chunk offset is the floored delta shifted right by 4, so a dx of 40.0 gives 2 and a
        // dx of -1.0 gives -1. The Y delta is not used.
        int dcx = (int) Math.floor(SpooferState.dx()) >> 4;
        int dcz = (int) Math.floor(SpooferState.dz()) >> 4;
        // Builds a new instance with the offsets added to field_9181 and field_9180, in that
        // order.
        return new class_1923(original.field_9181 + dcx, original.field_9180 + dcz);
    }
}
