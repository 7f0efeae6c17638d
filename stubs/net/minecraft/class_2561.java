// stand-in for minecraft's Text: plain strings, no styles or translations
package net.minecraft;

public interface class_2561 extends class_5348 {

    static class_5250 method_43470(String string) {
        return new class_5250(string);
    }

    static class_5250 method_43473() {
        return new class_5250("");
    }
}
