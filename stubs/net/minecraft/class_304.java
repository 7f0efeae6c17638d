// stand-in for minecraft's KeyBinding: a key code and the presses not yet handled
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {

    private static final List<class_304> ALL = new ArrayList<>();

    private final int code;
    private int presses;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.code = code;
        ALL.add(this);
    }

    static void press(int code) {
        for (class_304 binding : ALL) {
            if (binding.code == code) binding.presses++;
        }
    }

    public boolean method_1436() {
        if (presses == 0) return false;
        presses--;
        return true;
    }

    // printable keys are named by their character
    public class_2561 method_16007() {
        return class_2561.method_43470(String.valueOf((char) code));
    }
}
