// stand-in for minecraft's TextFieldWidget: one line of text, typed and erased at its end while focused
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_342 extends class_339 {

    private final class_327 renderer;
    private String text = "";
    private int maxLength = 32;
    private boolean drawsBackground = true;
    private int editableColor = -2039584;

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.renderer = renderer;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        method_1852(text);
    }

    public void method_1858(boolean drawsBackground) {
        this.drawsBackground = drawsBackground;
    }

    public void method_1868(int color) {
        editableColor = color;
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public String method_1882() {
        return text;
    }

    @Override
    void keyPressed(int code) {
        // Backspace erases only from the end; Minecraft's field also moves a cursor and deletes
        // forward.
        if (code == GLFW.GLFW_KEY_BACKSPACE && !text.isEmpty()) text = text.substring(0, text.length() - 1);
    }

    @Override
    void charTyped(char c) {
        // Any character is appended, unlike Minecraft, which drops invalid ones.
        method_1852(text + c);
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int x = method_46426(), y = method_46427();
        if (drawsBackground) context.method_25294(x, y, x + method_25368(), y + method_25364(), -16777216);
        context.method_51433(renderer, text, x, y + (method_25364() - 8) / 2, editableColor, false);
    }

    @Override
    protected void method_47399(class_6382 builder) {
    }
}
