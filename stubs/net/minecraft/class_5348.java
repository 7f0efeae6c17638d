// stand-in for minecraft's StringVisitable: something that reads as a string
package net.minecraft;

public interface class_5348 {
    String getString();
}
