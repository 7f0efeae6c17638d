/*
 * Holds the static spoof settings: an on/off flag, the X/Y/Z deltas added to real coordinates, and
 * the range used when picking a random target. Deltas are worked out once from a target and the
 * real position at that moment, so spoofed readings afterwards move together with the player.
 */
package dev.q3c.cordspoofer.client;

import java.util.concurrent.ThreadLocalRandom;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class SpooferState {

    @Environment(EnvType.CLIENT)
    public enum RandomRange {
        /**
         * bound is the largest absolute integer part that a random X or Z target can have.
         */
        NEAR(10_000),
        FAR(2_000_000);

        public final int bound;

        RandomRange(int bound) {
            this.bound = bound;
        }
    }

    private static boolean enabled;
    private static RandomRange range = RandomRange.FAR;
    private static double dx, dy, dz;

    private SpooferState() {
    }

    public static RandomRange range() {
        return range;
    }

    public static void setRange(RandomRange r) {
        // null falls back to FAR, which is also the field's starting value.
        range = r == null ? RandomRange.FAR : r;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static double dx() {
        return dx;
    }

    public static double dy() {
        return dy;
    }

    public static double dz() {
        return dz;
    }

    public static void setDeltas(double newDx, double newDy, double newDz) {
        dx = newDx;
        dy = newDy;
        dz = newDz;
    }

    /**
     * Sets each delta so that real plus delta equals the target. For example, a target of 100 with
     * a real value of 30 stores 70.
     */
    public static void adoptTarget(double targetX, double targetY, double targetZ, double realX, double realY, double realZ) {
        dx = targetX - realX;
        dy = targetY - realY;
        dz = targetZ - realZ;
    }

    public static void randomizeFrom(double realX, double realY, double realZ) {
        ThreadLocalRandom rng = ThreadLocalRandom.current();
        int b = range.bound;
        // The upper bound of nextInt is exclusive, so b + 1 lets b itself be chosen. Adding
        // nextDouble puts the value in [-b, b + 1), which for NEAR is [-10000, 10001).
        double tx = rng.nextInt(-b, b + 1) + rng.nextDouble();
        double tz = rng.nextInt(-b, b + 1) + rng.nextDouble();
        // target Y always lands between 60 and 120, regardless of the real height
        double ty = 60 + rng.nextInt(60) + rng.nextDouble();
        adoptTarget(tx, ty, tz, realX, realY, realZ);
    }
}
