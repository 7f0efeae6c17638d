package dev.q3c.cordspoofer.client.screen.widget;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

/** flat clickable action button (border + label), no vanilla chrome. */
@Environment(EnvType.CLIENT)
public class FlatButton extends class_339 {

	private final Runnable action;

	public FlatButton(int x, int y, int w, int h, class_2561 msg, Runnable action) {
		super(x, y, w, h, msg);
		this.action = action;
	}

	@Override
	public void method_25348(double mouseX, double mouseY) {
		// clicks do nothing when no action was given.
		if (action != null) action.run();
	}

	@Override
	protected void method_48579(class_332 g, int mouseX, int mouseY, float partialTick) {
		boolean hover = method_49606();
		int bg = hover ? 0xFF1D1D1D : 0xFF141414;
		int border = hover ? 0xFF3A3A3A : 0xFF1F1F1F;
		int text = hover ? 0xFFF3F3F3 : 0xFFBFBFBF;
		int x = method_46426(), y = method_46427(), w = method_25368(), h = method_25364();
		g.method_25294(x, y, x + w, y + h, bg);
		Palette.border(g, x, y, w, h, border);
		class_327 f = class_310.method_1551().field_1772;
		class_2561 msg = method_25369();
		// centre the label; (h - 8) / 2 assumes 8px-tall glyphs, so a 20px button puts the text at
		// y + 6.
		int tw = f.method_27525(msg);
		int tx = x + (w - tw) / 2;
		int ty = y + (h - 8) / 2;
		g.method_51439(f, msg, tx, ty, text, false);
	}

	@Override
	protected void method_47399(class_6382 builder) {
		// narration uses the default built from the button's message.
		method_37021(builder);
	}
}
