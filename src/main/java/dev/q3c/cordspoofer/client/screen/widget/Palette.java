package dev.q3c.cordspoofer.client.screen.widget;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;

/** 1-pixel outlines and lines for the flat panel look. */
@Environment(EnvType.CLIENT)
public final class Palette {

	private Palette() {
	}

	public static void border(class_332 g, int x, int y, int w, int h, int color) {
		hLine(g, x, y, w, color);
		hLine(g, x, y + h - 1, w, color);
		g.method_25294(x, y + 1, x + 1, y + h - 1, color);
		g.method_25294(x + w - 1, y + 1, x + w, y + h - 1, color);
	}

	public static void hLine(class_332 g, int x, int y, int w, int color) {
		g.method_25294(x, y, x + w, y + 1, color);
	}
}
