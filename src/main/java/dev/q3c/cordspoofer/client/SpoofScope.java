/*
 * Keeps one static nesting counter that tells the coordinate hooks whether to return shifted
 * values. begin and end must be called in pairs. withoutSpoof sets the counter to zero for the
 * length of one block, so code inside it reads real values even within an active scope.
 */
package dev.q3c.cordspoofer.client;

import java.util.function.DoubleSupplier;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class SpoofScope {

    private static int depth;

    private SpoofScope() {
    }

    public static void begin() {
        depth++;
    }

    public static void end() {
        // An extra end call is ignored, so depth never drops below zero.
        if (depth > 0) {
            depth--;
        }
    }

    public static boolean isActive() {
        return depth > 0;
    }

    public static <T> T withoutSpoof(Supplier<T> block) {
        int saved = depth;
        depth = 0;
        try {
            return block.get();
        } finally {
            // Restored in finally so that an exception thrown by the block still puts the previous
            // depth back.
            depth = saved;
        }
    }

    public static double withoutSpoof(DoubleSupplier block) {
        int saved = depth;
        depth = 0;
        try {
            return block.getAsDouble();
        } finally {
            depth = saved;
        }
    }
}
