// stand-in for minecraft's MinecraftClient: a console game run by typed commands, one a line, a client tick after each
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

import org.lwjgl.glfw.GLFW;

public class class_310 {

    static final int GUI_WIDTH = 427, GUI_HEIGHT = 240;

    private static class_310 instance;

    public class_746 field_1724;
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    private final class_340 debugHud = new class_340();
    private int mouseX = -1, mouseY = -1;

    // calls the mod's "client" entrypoints, as fabric's patched constructor does
    public class_310(List<String> clientEntrypoints) throws ReflectiveOperationException {
        instance = this;
        // the real game loads its entity classes as it starts, so a broken mixin stops the start
        Class.forName("net.minecraft.class_746");
        for (String name : clientEntrypoints) {
            ((ClientModInitializer) Class.forName(name).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.field_22787 = this;
            screen.field_22789 = GUI_WIDTH;
            screen.field_22790 = GUI_HEIGHT;
            screen.field_22793 = field_1772;
            screen.method_25426();
        }
        System.out.println("screen: " + (screen == null ? "none" : screen.title.getString()));
    }

    public static void main(String[] clientEntrypoints) throws Exception {
        class_310 client = new class_310(List.of(clientEntrypoints));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            if (line.isBlank()) continue;
            client.run(line.trim().split(" ", 2));
            for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners) listener.onEndTick(client);
        }
    }

    private void run(String[] command) throws IOException {
        String arg = command.length > 1 ? command[1] : "";
        String[] args = arg.split(" ");
        switch (command[0]) {
            case "pos" -> {
                if (field_1724 == null) field_1724 = new class_746();
                field_1724.setPos(Double.parseDouble(args[0]), Double.parseDouble(args[1]), Double.parseDouble(args[2]));
            }
            case "key" -> {
                int code = arg.equals("escape") ? GLFW.GLFW_KEY_ESCAPE
                        : arg.equals("backspace") ? GLFW.GLFW_KEY_BACKSPACE : Character.toUpperCase(arg.charAt(0));
                if (field_1755 != null) field_1755.keyPressed(code);
                else class_304.press(code);
            }
            case "click" -> {
                mouseX = Integer.parseInt(args[0]);
                mouseY = Integer.parseInt(args[1]);
                if (field_1755 != null) field_1755.mouseClicked(mouseX, mouseY);
            }
            case "type" -> {
                if (field_1755 != null) for (char c : arg.toCharArray()) field_1755.charTyped(c);
            }
            case "screenshot" -> {
                BufferedImage image = new BufferedImage(GUI_WIDTH, GUI_HEIGHT, BufferedImage.TYPE_INT_RGB);
                class_332 context = new class_332(image);
                // the world, drawn as plain sky
                context.method_25294(0, 0, GUI_WIDTH, GUI_HEIGHT, 0xFF78A7FF);
                if (field_1755 != null) field_1755.method_25394(context, mouseX, mouseY, 0.0F);
                ImageIO.write(image, "png", new File(arg));
            }
            case "f3" -> {
                // the overlay only shows in a world
                if (field_1724 != null) debugHud.method_1846(new class_332(new BufferedImage(GUI_WIDTH, GUI_HEIGHT, BufferedImage.TYPE_INT_RGB)));
            }
            default -> System.out.println("unknown command: " + command[0]);
        }
    }
}
