package dev.q3c.cordspoofer.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

// each job through the readme's start command, in a fresh folder under target/ (the working directory)
class GameJobsTest {

    // the panel's widgets at the gui size 427x240
    private static final String TOGGLE = "click 315 64\n", X_FIELD = "click 200 89\n", Y_FIELD = "click 200 115\n",
            Z_FIELD = "click 200 141\n", RANDOMIZE = "click 133 170\n", RESET = "click 205 170\n", APPLY = "click 285 170\n",
            NEAR = "click 163 202\n", FAR = "click 225 202\n", CLOSE = "click 330 28\n", ERASE = "key backspace\n".repeat(8);

    private static Path fresh() throws Exception {
        return Files.createTempDirectory(Path.of("").toAbsolutePath(), "run-");
    }

    private static String run(Path dir, String script) throws Exception {
        String classPath = Path.of("classes").toAbsolutePath() + File.pathSeparator + Path.of("lib").toAbsolutePath() + "/*";
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", classPath, "net.fabricmc.loader.impl.launch.knot.KnotClient")
                .directory(dir.toFile()).redirectErrorStream(true).start();
        try (Writer in = new OutputStreamWriter(game.getOutputStream())) {
            in.write(script);
        }
        String out = new String(game.getInputStream().readAllBytes());
        assertEquals(0, game.waitFor(), out);
        return out;
    }

    private static List<String> screens(String out) {
        return out.lines().filter(line -> line.startsWith("screen: ")).toList();
    }

    private static JsonObject config(Path dir) throws Exception {
        return JsonParser.parseString(Files.readString(dir.resolve("config/cord-spoofer.json"))).getAsJsonObject();
    }

    @Test
    void start() throws Exception {
        assertTrue(run(fresh(), "quit\n").contains("cord spoofer ready - press ] to open the panel"));
    }

    @Test
    void openAndEscape() throws Exception {
        Path dir = fresh();
        assertEquals(List.of("screen: cord spoofer", "screen: none"), screens(run(dir, "key ]\nkey ]\nkey escape\n")));
        assertTrue(Files.exists(dir.resolve("config/cord-spoofer.json")));
    }

    @Test
    void toggleFlipsSpoofingAndCloseButtonCloses() throws Exception {
        Path dir = fresh();
        assertEquals(List.of("screen: cord spoofer", "screen: none"), screens(run(dir, "key ]\n" + TOGGLE + CLOSE)));
        assertTrue(config(dir).get("enabled").getAsBoolean());
        run(dir, "key ]\n" + TOGGLE + "key escape\n");
        assertEquals(false, config(dir).get("enabled").getAsBoolean());
    }

    @Test
    void applyTakesTypedAxesAndRewritesTheFields() throws Exception {
        Path dir = fresh();
        // x typed, y blank, z malformed; then one digit typed after each rewritten field shows it holds two decimals
        run(dir, "pos 10.5 64 -20.25\nkey ]\n" + X_FIELD + ERASE + "type 100.5\n" + Y_FIELD + ERASE + Z_FIELD + ERASE
                + "type 12a\n" + APPLY + X_FIELD + "type 7\n" + Y_FIELD + "type 5\n" + APPLY + "key escape\n");
        JsonObject saved = config(dir);
        assertEquals(90.007, saved.get("dx").getAsDouble(), 1e-9);
        assertEquals(0.005, saved.get("dy").getAsDouble(), 1e-9);
        assertEquals(0.0, saved.get("dz").getAsDouble(), 1e-9);
    }

    @Test
    void randomizeInTheChosenReachAndReset() throws Exception {
        Path dir = fresh();
        run(dir, "pos 10.5 64 -20.25\nkey ]\n" + NEAR + RANDOMIZE + "key escape\n");
        JsonObject saved = config(dir);
        assertEquals("NEAR", saved.get("range").getAsString());
        double x = 10.5 + saved.get("dx").getAsDouble(), y = 64 + saved.get("dy").getAsDouble();
        assertTrue(Math.abs(x) <= 10_001 && y >= 60 && y < 120, saved.toString());
        assertNotEquals(0.0, saved.get("dx").getAsDouble());

        run(dir, "pos 10.5 64 -20.25\nkey ]\n" + FAR + RESET + "key escape\n");
        saved = config(dir);
        assertEquals("FAR", saved.get("range").getAsString());
        assertEquals(List.of(0.0, 0.0, 0.0), List.of(saved.get("dx").getAsDouble(), saved.get("dy").getAsDouble(), saved.get("dz").getAsDouble()));
    }

    private static boolean has(BufferedImage image, int x1, int y1, int x2, int y2, int rgb) {
        for (int x = x1; x < x2; x++) {
            for (int y = y1; y < y2; y++) {
                if ((image.getRGB(x, y) & 0xFFFFFF) == rgb) return true;
            }
        }
        return false;
    }

    @Test
    void screenshotShowsThePanel() throws Exception {
        Path dir = fresh();
        run(dir, "pos 10.5 64 -20.25\nkey ]\n" + X_FIELD + "screenshot shot.png\n");
        BufferedImage image = ImageIO.read(dir.resolve("shot.png").toFile());
        assertEquals(List.of(427, 240), List.of(image.getWidth(), image.getHeight()));
        assertEquals(0x1E293F, image.getRGB(0, 0) & 0xFFFFFF, "dimmed world");
        assertTrue(has(image, 79, 12, 80, 13, 0x1F1F1F) && has(image, 80, 20, 81, 21, 0x0E0E0E), "panel border and fill");
        assertTrue(has(image, 95, 21, 170, 33, 0xF3F3F3) && has(image, 324, 22, 336, 34, 0xBFBFBF), "header and its x");
        assertTrue(has(image, 295, 56, 296, 57, 0x1F1F1F) && has(image, 300, 58, 330, 70, 0x808080), "spoof toggle, off");
        assertTrue(has(image, 111, 96, 112, 97, 0x3A3A3A) && has(image, 111, 122, 112, 123, 0x1F1F1F)
                && has(image, 111, 80, 200, 96, 0xF3F3F3), "x field focused, y field underline, field text");
        for (int x : new int[] {95, 179, 239}) assertTrue(has(image, x, 160, x + 1, 161, 0x1F1F1F), "action button at " + x);
        assertTrue(has(image, 150, 170, 170, 180, 0xBFBFBF), "action labels");
        assertTrue(has(image, 135, 194, 136, 195, 0x1F1F1F) && has(image, 198, 195, 199, 196, 0x1D1D1D), "near, far selected");
        assertTrue(has(image, 95, 214, 140, 228, 0x4A4A4A) && has(image, 260, 214, 335, 228, 0x4A4A4A), "footer");
    }

    @Test
    void f3ShowsTheSpoofedPositionAcrossRestarts() throws Exception {
        Path dir = fresh();
        String out = run(dir, "pos 10.5 64 -20.25\nf3\nkey ]\n" + TOGGLE + X_FIELD + ERASE + "type 1000\n" + APPLY + "key escape\nf3\n");
        assertTrue(out.contains("f3 left: XYZ: 10.500 / 64.00000 / -20.250\nf3 left: Block: 10 64 -21 [10 0 11]\n"
                + "f3 left: Chunk: 0 4 -2 [10 11 in r.0.-1.mca]\n"), out);
        assertTrue(out.contains("f3 right: Targeted Block: 10, 65, -21\n"), out);
        String spoofed = "f3 left: XYZ: 1000.00000 / 64.00000 / -20.25000\nf3 left: Block: 1000 64 -21 [8 0 11 in 62 4 -2]\n"
                + "f3 left: Chunk: 62 4 -2 in 1 0 -1\n";
        assertTrue(out.contains(spoofed), out);
        String next = run(dir, "pos 10.5 64 -20.25\nf3\n");
        assertTrue(next.contains(spoofed) && next.contains("f3 right: Targeted Block: 1000, 65, -21\n"), next);
    }
}
