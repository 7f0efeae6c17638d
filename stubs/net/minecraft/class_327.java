// stand-in for minecraft's TextRenderer: measures text in the awt font that class_332 draws with
package net.minecraft;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

public class class_327 {

    final Font font = new Font(Font.MONOSPACED, Font.PLAIN, 9);
    final FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(font);

    public int method_1727(String text) {
        return metrics.stringWidth(text);
    }

    public int method_27525(class_5348 text) {
        return method_1727(text.getString());
    }
}
