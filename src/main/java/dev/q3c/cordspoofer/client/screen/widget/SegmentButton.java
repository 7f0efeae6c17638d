package dev.q3c.cordspoofer.client.screen.widget;

import java.util.function.BooleanSupplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

/** selectable segment of a segmented control. */
@Environment(EnvType.CLIENT)
public class SegmentButton extends class_339 {

	private final BooleanSupplier selected;
	private final Runnable action;

	public SegmentButton(int x, int y, int w, int h, class_2561 label, BooleanSupplier selected, Runnable action) {
		super(x, y, w, h, label);
		this.selected = selected;
		this.action = action;
	}

	@Override
	public void method_25348(double mouseX, double mouseY) {
		// clicking only runs the action; the segment never marks itself selected, so the shared
		// state decides.
		if (action != null) action.run();
	}

	@Override
	protected void method_48579(class_332 g, int mouseX, int mouseY, float partialTick) {
		// selection is read from the supplier every frame, so the highlight follows the state even
		// when it changes elsewhere.
		boolean sel = selected.getAsBoolean();
		boolean hover = method_49606();
		int x = method_46426(), y = method_46427(), w = method_25368(), h = method_25364();
		// the selected look ignores hover; only unselected segments react to the mouse.
		int bg = sel ? 0xFF1D1D1D : (hover ? 0xFF141414 : 0xFF0E0E0E);
		int border = sel ? 0xFF3A3A3A : 0xFF1F1F1F;
		int text = sel ? 0xFFF3F3F3 : (hover ? 0xFFBFBFBF : 0xFF808080);
		g.method_25294(x, y, x + w, y + h, bg);
		Palette.border(g, x, y, w, h, border);
		class_327 f = class_310.method_1551().field_1772;
		class_2561 msg = method_25369();
		int tw = f.method_27525(msg);
		int tx = x + (w - tw) / 2;
		int ty = y + (h - 8) / 2;
		g.method_51439(f, msg, tx, ty, text, false);
	}

	@Override
	protected void method_47399(class_6382 builder) {
		method_37021(builder);
	}
}
