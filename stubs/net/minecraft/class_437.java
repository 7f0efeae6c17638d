// stand-in for minecraft's Screen: children drawn in order; a click focuses the child under the mouse, keys go to the focused one
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

public class class_437 {

    final class_2561 title;
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    private final List<class_339> children = new ArrayList<>();
    private class_339 focused;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    protected void method_25426() {
    }

    protected <T extends class_364> T method_37063(T child) {
        children.add((class_339) child);
        return child;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 child : children) child.method_25394(context, mouseX, mouseY, delta);
    }

    public boolean method_25421() {
        return true;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    void mouseClicked(int x, int y) {
        if (focused != null) focused.focused = false;
        focused = null;
        // The first child under the mouse takes focus; Minecraft focuses one only if its
        // mouseClicked accepts the click.
        for (class_339 child : children) {
            if (child.contains(x, y)) {
                focused = child;
                child.focused = true;
                child.method_25348(x, y);
                return;
            }
        }
    }

    void keyPressed(int code) {
        // Escape closes unconditionally, unlike Minecraft, which checks shouldCloseOnEsc first.
        if (code == GLFW.GLFW_KEY_ESCAPE) method_25419();
        else if (focused != null) focused.keyPressed(code);
    }

    void charTyped(char c) {
        if (focused != null) focused.charTyped(c);
    }
}
