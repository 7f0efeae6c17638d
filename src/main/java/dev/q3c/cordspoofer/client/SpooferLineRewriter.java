/*
 * Rewrites single debug text lines that start with "XYZ: ", "Block: " or "Chunk: " so they show
 * the player's real position plus the stored deltas. A line is returned unchanged when it is null
 * or empty, when spoofing is off, when no player is present, or when it has any other prefix.
 */
package dev.q3c.cordspoofer.client;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public final class SpooferLineRewriter {

    private SpooferLineRewriter() {
    }

    public static String rewrite(String line) {
        if (line == null || line.isEmpty()) return line;
        if (!SpooferState.isEnabled()) return line;

        class_746 player = class_310.method_1551().field_1724;
        if (player == null) return line;

        // Reads the real position with spoofing suspended. Otherwise the getters hooked by
        // EntityCoordMixin would add the deltas a second time during the overlay scope.
        double[] real = SpoofScope.withoutSpoof(() -> new double[] {
                player.method_23317(), player.method_23318(), player.method_23321(),
        });
        double sx = real[0] + SpooferState.dx();
        double sy = real[1] + SpooferState.dy();
        double sz = real[2] + SpooferState.dz();

        if (line.startsWith("XYZ: ")) {
            return String.format(Locale.ROOT, "XYZ: %.5f / %.5f / %.5f", sx, sy, sz);
        }
        if (line.startsWith("Block: ")) {
            // Floors before the cast so that negative values round down: -0.5 gives block -1, not
            // 0.
            int bx = (int) Math.floor(sx);
            int by = (int) Math.floor(sy);
            int bz = (int) Math.floor(sz);
            // & 15 gives the offset inside a 16-block group and >> 4 gives that group's index. For
            // block -1 these are 15 and -1.
            return String.format(Locale.ROOT, "Block: %d %d %d [%d %d %d in %d %d %d]",
                    bx, by, bz,
                    bx & 15, by & 15, bz & 15,
                    bx >> 4, by >> 4, bz >> 4);
        }
        if (line.startsWith("Chunk: ")) {
            // Uses the same floor-then-shift rule as the Block line. cx >> 5 then groups 32 chunks
            // together: chunk 40 gives 1 and chunk -1 gives -1.
            int cx = (int) Math.floor(sx) >> 4;
            int cy = (int) Math.floor(sy) >> 4;
            int cz = (int) Math.floor(sz) >> 4;
            return String.format(Locale.ROOT, "Chunk: %d %d %d in %d %d %d",
                    cx, cy, cz,
                    cx >> 5, cy >> 5, cz >> 5);
        }
        return line;
    }
}
