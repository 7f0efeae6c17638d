package dev.q3c.cordspoofer.client.screen;

import dev.q3c.cordspoofer.client.Keybinds;
import dev.q3c.cordspoofer.client.SpoofScope;
import dev.q3c.cordspoofer.client.SpooferConfig;
import dev.q3c.cordspoofer.client.SpooferState;
import dev.q3c.cordspoofer.client.screen.widget.FlatButton;
import dev.q3c.cordspoofer.client.screen.widget.Palette;
import dev.q3c.cordspoofer.client.screen.widget.SegmentButton;
import dev.q3c.cordspoofer.client.screen.widget.ToggleWidget;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;
import net.minecraft.class_746;

/**
 * coordinate-spoofer panel: an absolute shifted origin (x/y/z fields + apply),
 * randomize (with near/far reach) and reset.
 */
@Environment(EnvType.CLIENT)
public class SpooferScreen extends class_437 {

	private static final int PANEL_W = 268;
	private static final int PANEL_H = 216;

	private final class_437 parent;
	private int panelX;
	private int panelY;

	private class_342 xField;
	private class_342 yField;
	private class_342 zField;

	public SpooferScreen(class_437 parent) {
		super(class_2561.method_43470("cord spoofer"));
		this.parent = parent;
	}

	// panel-relative coords
	private static final int PAD_X = 16;
	private static final int HEADER_H = 32;
	private static final int TOGGLE_Y = HEADER_H + 12;
	private static final int FIELD_START_Y = HEADER_H + 36;
	private static final int FIELD_ROW = 26;
	private static final int FIELD_H = 18;
	private static final int ACTION_Y = HEADER_H + 116;
	private static final int ACTION_H = 20;
	private static final int RANGE_DIV_Y = HEADER_H + 144;
	private static final int RANGE_Y = HEADER_H + 150;
	private static final int RANGE_H = 16;
	private static final int FOOTER_Y = PANEL_H - 14;

	private int px(int off) {
		return panelX + off;
	}

	private int py(int off) {
		return panelY + off;
	}

	@Override
	protected void method_25426() {
		// centre the panel on screen; if the window is smaller than PANEL_W x PANEL_H these go
		// negative and the panel hangs off the top-left edge.
		panelX = (field_22789 - PANEL_W) / 2;
		panelY = (field_22790 - PANEL_H) / 2;

		// ---- header: close only -------------------------------------------------
		method_37063(new FlatButton(px(PANEL_W - 24), py(9), 14, 14, class_2561.method_43470("×"), this::method_25419));

		// ---- spoof on/off -------------------------------------------------------
		method_37063(new ToggleWidget(px(PANEL_W - 52), py(TOGGLE_Y), 40, 16,
				SpooferState::isEnabled, v -> {
					// save on every flip, so the choice is kept even if the game exits before the
					// panel closes.
					SpooferState.setEnabled(v);
					SpooferConfig.save();
				}));

		// ---- absolute target fields, seeded with the current shown position ------
		double[] show = shownPos();
		// fields start 16px right of the x/y/z labels; width 268 - 32 - 16 = 220 puts their right
		// edge at 252, PAD_X in from the panel edge.
		int fieldX = px(PAD_X + 16);
		int fieldW = PANEL_W - PAD_X * 2 - 16;
		xField = coordField(fieldX, py(FIELD_START_Y), fieldW, show[0]);
		yField = coordField(fieldX, py(FIELD_START_Y + FIELD_ROW), fieldW, show[1]);
		zField = coordField(fieldX, py(FIELD_START_Y + FIELD_ROW * 2), fieldW, show[2]);
		method_37063(xField);
		method_37063(yField);
		method_37063(zField);

		// ---- randomize / reset / apply ------------------------------------------
		int rowY = py(ACTION_Y);
		// randomize 16..92, reset 100..152 and apply 160..252 leave 8px gaps and end on the same
		// right edge as the fields.
		method_37063(new FlatButton(px(PAD_X), rowY, 76, ACTION_H,
				class_2561.method_43470("randomize"), this::onRandomize));
		method_37063(new FlatButton(px(100), rowY, 52, ACTION_H,
				class_2561.method_43470("reset"), this::onReset));
		method_37063(new FlatButton(px(160), rowY, 92, ACTION_H,
				class_2561.method_43470("apply"), this::onApply));

		// ---- near / far reach segmented control ---------------------------------
		int segW = 56;
		int segY = py(RANGE_Y);
		// near spans 56..112 and far 118..174. Each segment asks SpooferState whether it is
		// selected, so exactly one stays highlighted without either button knowing about the
		// other.
		method_37063(new SegmentButton(px(56), segY, segW, RANGE_H,
				class_2561.method_43470("near"),
				() -> SpooferState.range() == SpooferState.RandomRange.NEAR, () -> {
					SpooferState.setRange(SpooferState.RandomRange.NEAR);
					SpooferConfig.save();
				}));
		method_37063(new SegmentButton(px(118), segY, segW, RANGE_H,
				class_2561.method_43470("far"),
				() -> SpooferState.range() == SpooferState.RandomRange.FAR, () -> {
					SpooferState.setRange(SpooferState.RandomRange.FAR);
					SpooferConfig.save();
				}));
	}

	// ---- positions ----------------------------------------------------------------

	/** true un-spoofed position, read with spoofing suspended. */
	private static double[] realPos() {
		// the position must be read with spoofing suspended, or the current delta would already be
		// in it and get added twice.
		return SpoofScope.withoutSpoof(() -> {
			class_746 p = class_310.method_1551().field_1724;
			// with no player loaded, fall back to 0, 64, 0 so the fields still get a value.
			if (p == null) return new double[]{0.0, 64.0, 0.0};
			return new double[]{p.method_23317(), p.method_23318(), p.method_23321()};
		});
	}

	/** real position plus the spoof delta. */
	private static double[] shownPos() {
		double[] real = realPos();
		return new double[]{
				real[0] + SpooferState.dx(),
				real[1] + SpooferState.dy(),
				real[2] + SpooferState.dz()
		};
	}

	// ---- widgets -------------------------------------------------------------------

	/** absolute coordinate entry, pre-filled with value (the reported position). */
	private class_342 coordField(int x, int y, int w, double value) {
		// the fields hold no state of their own; apply parses their text and other actions
		// overwrite it.
		class_342 box = new class_342(field_22793, x, y, w, FIELD_H, class_2561.method_43473());
		// 24 characters is room for a sign, a large coordinate and two decimals.
		box.method_1880(24);
		box.method_1858(false);
		box.method_1868(0xFFF3F3F3);
		box.method_1852(formatCoord(value));
		return box;
	}

	private void onRandomize() {
		double[] real = realPos();
		SpooferState.randomizeFrom(real[0], real[1], real[2]);
		refreshFields();
		SpooferConfig.save();
	}

	private void onReset() {
		SpooferState.setDeltas(0, 0, 0); // zero offset: back to the real position
		refreshFields();
		SpooferConfig.save();
	}

	/**
	 * apply the typed coordinates as the absolute shifted origin. Blank or malformed
	 * fields keep the currently-reported value, so you can edit one axis.
	 */
	private void onApply() {
		// capture real and shown before parsing, so an axis that fails to parse falls back to the
		// value shown at click time.
		double[] real = realPos();
		double[] cur = shownPos();
		double tx = parseOr(xField.method_1882(), cur[0]);
		double ty = parseOr(yField.method_1882(), cur[1]);
		double tz = parseOr(zField.method_1882(), cur[2]);
		SpooferState.adoptTarget(tx, ty, tz, real[0], real[1], real[2]);
		// rewrite the fields from the new state, so a malformed entry reverts to the value
		// actually in effect.
		refreshFields();
		SpooferConfig.save();
	}

	/** rewrite the fields so they read the *currently reported* position (two decimals). */
	private void refreshFields() {
		double[] show = shownPos();
		xField.method_1852(formatCoord(show[0]));
		yField.method_1852(formatCoord(show[1]));
		zField.method_1852(formatCoord(show[2]));
	}

	private static double parseOr(String raw, double fallback) {
		try {
			// surrounding whitespace is dropped first; anything Double.parseDouble rejects,
			// including an empty string, yields the fallback.
			return Double.parseDouble(raw.trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	private static String formatCoord(double v) {
		// Locale.ROOT always writes '.' as the decimal point, so parseOr can read the text back in
		// any locale; 12.3456 becomes "12.35".
		return String.format(Locale.ROOT, "%.2f", v);
	}

	// ---- render --------------------------------------------------------------------

	@Override
	public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
		// dim the whole screen, then draw the panel under the widgets; underlines and labels are
		// drawn after super so they sit on top.
		g.method_25294(0, 0, field_22789, field_22790, 0xC0000000);
		drawPanel(g);
		super.method_25394(g, mouseX, mouseY, partialTick);
		drawFieldChrome(g);
		drawText(g);
	}

	private void drawPanel(class_332 g) {
		int x2 = px(PANEL_W);
		int y2 = py(PANEL_H);
		g.method_25294(panelX, panelY, x2, y2, 0xFF0E0E0E);
		Palette.border(g, panelX, panelY, PANEL_W, PANEL_H, 0xFF1F1F1F);
		Palette.hLine(g, panelX + 1, py(HEADER_H - 1), PANEL_W - 2, 0xFF171717);
		Palette.hLine(g, panelX + 1, py(RANGE_DIV_Y), PANEL_W - 2, 0xFF171717);
	}

	private void drawFieldChrome(class_332 g) {
		drawFieldUnderline(g, xField);
		drawFieldUnderline(g, yField);
		drawFieldUnderline(g, zField);
	}

	private void drawFieldUnderline(class_332 g, class_342 box) {
		int color = box.method_25370() ? 0xFF3A3A3A : 0xFF1F1F1F;
		int y = box.method_46427() + FIELD_H - 2;
		g.method_25294(box.method_46426() - 2, y, box.method_46426() + box.method_25368() + 2, y + 1, color);
	}

	private void drawText(class_332 g) {
		class_327 f = field_22793;

		g.method_51433(f, "cord spoofer", px(PAD_X), py(12), 0xFFF3F3F3, false);

		g.method_51433(f, "spoof", px(PAD_X), py(TOGGLE_Y + 4), 0xFFBFBFBF, false);

		g.method_51433(f, "x", px(PAD_X), py(FIELD_START_Y + 5), 0xFF808080, false);
		g.method_51433(f, "y", px(PAD_X), py(FIELD_START_Y + FIELD_ROW + 5), 0xFF808080, false);
		g.method_51433(f, "z", px(PAD_X), py(FIELD_START_Y + FIELD_ROW * 2 + 5), 0xFF808080, false);

		g.method_51433(f, "range", px(PAD_X), py(RANGE_Y + 4), 0xFF808080, false);

		// shows the bound open key, lowercased with Locale.ROOT so the result does not depend on
		// the system language.
		String openHint = "[" + Keybinds.openPanel().method_16007().getString().toLowerCase(Locale.ROOT) + "] open";
		g.method_51433(f, openHint, px(PAD_X), py(FOOTER_Y), 0xFF4A4A4A, false);
		String credit = "made by anon";
		int cw = f.method_1727(credit);
		// right-aligned: the text ends PAD_X in from the panel's right edge whatever its width.
		g.method_51433(f, credit, px(PANEL_W - PAD_X - cw), py(FOOTER_Y), 0xFF4A4A4A, false);
	}

	@Override
	public boolean method_25421() {
		// the game keeps running while the panel is open.
		return false;
	}

	@Override
	public void method_25419() {
		// persist the edited state when the panel closes (escape or ×)
		SpooferConfig.save();
		// returns to the screen that opened this panel.
		this.field_22787.method_1507(parent);
	}
}
