package dev.q3c.cordspoofer.client.screen.widget;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

/** flat on/off pill bound to a live boolean; clicking flips it via the consumer. */
@Environment(EnvType.CLIENT)
public class ToggleWidget extends class_339 {

	private final BooleanSupplier state;
	private final Consumer<Boolean> onChange;

	public ToggleWidget(int x, int y, int w, int h, BooleanSupplier state, Consumer<Boolean> onChange) {
		super(x, y, w, h, class_2561.method_43473());
		this.state = state;
		this.onChange = onChange;
	}

	@Override
	public void method_25348(double mouseX, double mouseY) {
		// the widget keeps no state: it passes the negation of the current value and relies on the
		// consumer to store it.
		onChange.accept(!state.getAsBoolean());
	}

	@Override
	protected void method_48579(class_332 g, int mouseX, int mouseY, float partialTick) {
		// read live every frame, so the pill follows the state even when it changes elsewhere.
		boolean on = state.getAsBoolean();
		boolean hover = method_49606();
		int x = method_46426(), y = method_46427(), w = method_25368(), h = method_25364();
		int bg, border, text;
		// the on state inverts the palette: light fill, white border, dark text.
		if (on) {
			bg = hover ? 0xFFF6F6F6 : 0xFFE8E8E8;
			border = 0xFFFFFFFF;
			text = 0xFF0A0A0A;
		} else {
			bg = hover ? 0xFF1D1D1D : 0xFF141414;
			border = hover ? 0xFF3A3A3A : 0xFF1F1F1F;
			text = hover ? 0xFFBFBFBF : 0xFF808080;
		}
		g.method_25294(x, y, x + w, y + h, bg);
		Palette.border(g, x, y, w, h, border);
		// the label comes from the state instead of the widget message, which is empty.
		String label = on ? "on" : "off";
		class_327 f = class_310.method_1551().field_1772;
		int tw = f.method_1727(label);
		int tx = x + (w - tw) / 2;
		int ty = y + (h - 8) / 2;
		g.method_51433(f, label, tx, ty, text, false);
	}

	@Override
	protected void method_47399(class_6382 builder) {
		method_37021(builder);
	}
}
