package dev.q3c.cordspoofer.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;

// rules that need no running game; the working directory is target/, so the config is target/config/cord-spoofer.json
class SpooferRulesTest {

    private static final Path CONFIG = Path.of("config", "cord-spoofer.json");

    @Test
    void randomizeStaysInTheSelectedReach() {
        boolean beyondNear = false;
        for (SpooferState.RandomRange range : SpooferState.RandomRange.values()) {
            SpooferState.setRange(range);
            for (int i = 0; i < 200; i++) {
                SpooferState.randomizeFrom(500.5, -30, -7000.25);
                double x = 500.5 + SpooferState.dx(), y = -30 + SpooferState.dy(), z = -7000.25 + SpooferState.dz();
                assertTrue(x >= -range.bound && x < range.bound + 1 && z >= -range.bound && z < range.bound + 1, x + " " + z);
                assertTrue(y >= 60 && y < 120, "y " + y);
                beyondNear |= Math.abs(x) > SpooferState.RandomRange.NEAR.bound + 1;
            }
        }
        assertTrue(beyondNear, "far never left the near reach");
    }

    @Test
    void adoptTargetKeepsTheOffsetToTheTarget() {
        SpooferState.adoptTarget(100, 70, -50, 10.5, 64, 20.25);
        assertEquals(List.of(89.5, 6.0, -70.25), List.of(SpooferState.dx(), SpooferState.dy(), SpooferState.dz()));
    }

    @Test
    void configSavesAndLoads() throws Exception {
        SpooferState.setEnabled(true);
        SpooferState.setDeltas(1.5, -2, 3);
        SpooferState.setRange(SpooferState.RandomRange.NEAR);
        SpooferConfig.save();
        SpooferState.setEnabled(false);
        SpooferState.setDeltas(0, 0, 0);
        SpooferState.setRange(SpooferState.RandomRange.FAR);
        SpooferConfig.load();
        assertTrue(SpooferState.isEnabled());
        assertEquals(List.of(1.5, -2.0, 3.0), List.of(SpooferState.dx(), SpooferState.dy(), SpooferState.dz()));
        assertEquals(SpooferState.RandomRange.NEAR, SpooferState.range());

        // a broken file keeps what is there; an unknown range is ignored, the rest still loads
        Files.writeString(CONFIG, "{\"enabled\": fals");
        SpooferConfig.load();
        assertTrue(SpooferState.isEnabled());
        Files.writeString(CONFIG, "{\"enabled\": false, \"dx\": 4, \"range\": \"MIDDLE\"}");
        SpooferConfig.load();
        assertFalse(SpooferState.isEnabled());
        assertEquals(4.0, SpooferState.dx());
        assertEquals(SpooferState.RandomRange.NEAR, SpooferState.range());
    }

    @Test
    void rewriterShiftsPositionLinesOnlyWhileSpoofingWithAPlayer() throws Exception {
        class_310 client = new class_310(List.of());
        SpooferState.setDeltas(-100.25, 0.5, 0);
        SpooferState.setEnabled(true);
        assertEquals("XYZ: 0", SpooferLineRewriter.rewrite("XYZ: 0"), "no player");

        client.field_1724 = new class_746();
        client.field_1724.setPos(-0.5, 63.25, -17.75);
        assertEquals("XYZ: -100.75000 / 63.75000 / -17.75000", SpooferLineRewriter.rewrite("XYZ: 0"));
        assertEquals("Block: -101 63 -18 [11 15 14 in -7 3 -2]", SpooferLineRewriter.rewrite("Block: 0"));
        assertEquals("Chunk: -7 3 -2 in -1 0 -1", SpooferLineRewriter.rewrite("Chunk: 0"));
        assertEquals("Facing: north", SpooferLineRewriter.rewrite("Facing: north"));

        SpooferState.setEnabled(false);
        assertEquals("XYZ: 0", SpooferLineRewriter.rewrite("XYZ: 0"));
    }
}
