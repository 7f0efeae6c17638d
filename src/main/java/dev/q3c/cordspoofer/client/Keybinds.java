/*
 * Registers one key binding, by default the right bracket key, together with an end-of-tick
 * listener that opens a SpooferScreen when the binding fires and client.field_1755 is null.
 * register must run once, at client start, before openPanel() returns anything other than null.
 */
package dev.q3c.cordspoofer.client;

import dev.q3c.cordspoofer.client.screen.SpooferScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public final class Keybinds {

    private static final String CATEGORY = "key.categories.cordspoofer";
    /**
     * Null until register assigns it.
     */
    private static class_304 openPanel;

    private Keybinds() {
    }

    /**
     * Returns null if called before register.
     */
    public static class_304 openPanel() {
        return openPanel;
    }

    public static void register() {
        openPanel = KeyBindingHelper.registerKeyBinding(new class_304("key.cordspoofer.open_panel", class_3675.class_307.field_1668, GLFW.GLFW_KEY_RIGHT_BRACKET, CATEGORY));

        ClientTickEvents.END_CLIENT_TICK.register(new ClientTickEvents.EndTick() {
            @Override
            public void onEndTick(class_310 client) {
                // Keeps calling method_1436 until it returns false. On each pass a screen is
                // opened only if field_1755 is null at that moment.
                while (openPanel.method_1436()) {
                    if (client.field_1755 == null) {
                        client.method_1507(new SpooferScreen(null));
                    }
                }
            }
        });
    }
}
