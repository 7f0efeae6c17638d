// stand-in for minecraft's DebugHud (the f3 overlay): draws its lines and prints them to the console
package net.minecraft;

import java.util.List;
import java.util.Locale;

public class class_340 {

    private class_2338 targetedBlock;

    public void method_1846(class_332 context) {
        // the block the camera looks at; the stand-in world has it at the camera position
        class_243 camera = class_310.method_1551().field_1724.method_5836(1.0F);
        targetedBlock = new class_2338((int) Math.floor(camera.x), (int) Math.floor(camera.y), (int) Math.floor(camera.z));
        draw(context, "left", method_1835());
        draw(context, "right", method_1839());
    }

    /**
     * No background box is drawn behind a line, unlike Minecraft's debug overlay.
     */
    private static void draw(class_332 context, String side, List<String> lines) {
        class_327 renderer = class_310.method_1551().field_1772;
        int y = 2;
        for (String line : lines) {
            int x = side.equals("left") ? 2 : class_310.GUI_WIDTH - 2 - renderer.method_1727(line);
            context.method_51433(renderer, line, x, y, -2039584, false);
            y += 9;
            // Each line is also printed to the console, which Minecraft's overlay does not do.
            System.out.println("f3 " + side + ": " + line);
        }
    }

    protected List<String> method_1835() {
        class_746 player = class_310.method_1551().field_1724;
        class_2338 block = player.method_24515();
        class_1923 chunk = player.method_31476();
        return List.of(
                String.format(Locale.ROOT, "XYZ: %.3f / %.5f / %.3f", player.method_23317(), player.method_23318(), player.method_23321()),
                String.format(Locale.ROOT, "Block: %d %d %d [%d %d %d]", block.x, block.y, block.z, block.x & 15, block.y & 15, block.z & 15),
                String.format(Locale.ROOT, "Chunk: %d %d %d [%d %d in r.%d.%d.mca]", chunk.field_9181, block.y >> 4, chunk.field_9180,
                        block.x & 15, block.z & 15, chunk.field_9181 >> 5, chunk.field_9180 >> 5));
    }

    protected List<String> method_1839() {
        return List.of("Java: " + System.getProperty("java.version"),
                "Targeted Block: " + targetedBlock.x + ", " + targetedBlock.y + ", " + targetedBlock.z);
    }
}
