// stand-in for minecraft's DrawContext: fills and text drawn into an image with awt
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class class_332 {

    private final Graphics2D graphics;

    public class_332(BufferedImage image) {
        graphics = image.createGraphics();
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    // no shadow: every caller draws flat text
    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        graphics.setFont(renderer.font);
        graphics.setColor(new Color(color, true));
        graphics.drawString(text, x, y + renderer.metrics.getAscent());
        return x + renderer.method_1727(text);
    }

    public int method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        return method_51433(renderer, text.getString(), x, y, color, shadow);
    }
}
